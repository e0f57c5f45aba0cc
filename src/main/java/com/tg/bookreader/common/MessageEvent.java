/*
 * Pairs a String message with an optional Object payload; both can be replaced through the setters
 * after construction.
 */
package com.tg.bookreader.common;

public class MessageEvent {
    private String messgae;
    private Object object;

    /**
     * With this constructor the payload stays null until setObject is called.
     */
    public MessageEvent(String messgae){
        this.messgae=messgae;
    }

    public MessageEvent(String messgae,Object object){
        this.messgae=messgae;
        this.object=object;
    }

    public void setMessgae(String messgae) {
        this.messgae = messgae;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getMessgae() {
        return messgae;
    }
}
