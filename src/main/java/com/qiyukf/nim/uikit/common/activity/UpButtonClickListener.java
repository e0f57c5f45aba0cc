/*
 * Handles the up-button click of BaseFragmentActivity by passing it to SingleClickAspect's advice
 * as a closure that holds the listener, the view and a join point built from a static part. When
 * the closure runs, it calls onClickBody, which asks the activity to handle the up press. The
 * static part is built once when the class loads and is shared by every instance.
 */
package com.qiyukf.nim.uikit.common.activity;

import android.view.View;

import com.tg.bookreader.util.fastclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * The up-button action is in onClickBody and is reached only through SingleClickAspect's around
 * advice.
 */
final class UpButtonClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickJoinPoint = null;

    final BaseFragmentActivity activity;

    static {
        // onClickJoinPoint must be set before any click builds a join point from it.
        initJoinPoint();
    }

    UpButtonClickListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoint() {
        Factory factory;
        // The static part describes the execution of a void onClick(View) method; makeJP later
        // pairs it with this listener and the clicked view.
        onClickJoinPoint = (factory = new Factory("<Unknown>", UpButtonClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.qiyukf.nim.uikit.common.activity.a", "android.view.View",
                "arg0", "", "void"), 0);
    }

    static final void onClickBody(UpButtonClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.onUpButtonPressed();
    }

    // 点击经由 SingleClickAspect 的环绕通知执行
    @Override
    public final void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Order matters: OnClickClosure.run reads index 0 as the listener, 1 as the view and 2
            // as the join point.
            Object[] state = {this, view, joinPoint};
            aspect.onClickLitener(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the advice unchanged, including checked ones, without
            // wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception escape without a throws clause, and the
     * return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class OnClickClosure extends AroundClosure {
        public OnClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            UpButtonClickListener.onClickBody((UpButtonClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
            // onClick is void, so the closure has no result to pass back to the advice.
            return null;
        }
    }
}
