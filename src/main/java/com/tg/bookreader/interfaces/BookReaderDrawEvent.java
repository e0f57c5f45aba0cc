/*
 * Callbacks through which the reader's drawing side is told to update for status changes such as
 * battery level and time, and for reading settings such as spacing, size, colour, font, screen
 * mode and progress.
 */
package com.tg.bookreader.interfaces;

import com.tg.bookreader.domain.ReaderColor;
import com.tg.bookreader.domain.ReaderFont;

public interface BookReaderDrawEvent {

    /**
     * 更新电池
     *
     * @param level
     */
    void updateBattery(int level);

    /**
     * 更新时间
     */
    void updateTime();

    /**
     * 更新模式
     */
    void changeScreen();

    /**
     * 文本间距
     */
    void changeFontSpace(float space);

    /**
     * 字体大小
     */
    void changeFontSize(int fontSize);

    /**
     * 颜色
     */
    void changeReaderColor(ReaderColor readerColor);

    /**
     * 字体
     */
    void changeReaderFont(ReaderFont readerFont);

    /**
     * 进度
     */
    public void changePercent(int percent);
}
