/*
 * Holds the single advice object that woven click listeners reach through aspectOf(). Its around
 * method runs the click only when NoDoubleClickUtils accepts it; for a rejected click it returns
 * null without proceeding.
 */
package com.tg.bookreader.util.fastclick;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 点击的环绕通知：已织入的点击监听经 aspectOf() 调用 onClickLitener，重复点击时不执行原方法
 */
public class SingleClickAspect {

    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public Object onClickLitener(ProceedingJoinPoint joinPoint) throws Throwable {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return null;
        }
        return joinPoint.proceed();
    }
}
