/*
 * Abstract Serializable root with no members, extended by BookSort, User and Version.
 */
package com.tg.bookreader.model.base;

import java.io.Serializable;

public abstract class BaseModel implements Serializable {

}
