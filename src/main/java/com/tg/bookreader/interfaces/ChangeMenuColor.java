/*
 * Single-method callback handing a ReaderColor to Discoloration for recolouring.
 */
package com.tg.bookreader.interfaces;

import com.tg.bookreader.domain.ReaderColor;

public interface ChangeMenuColor {
    void Discoloration(ReaderColor readerColor);
}
