package com.qiyukf.nim.uikit.common.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpButtonClickListener$AjcClosure1 extends AroundClosure {
   public UpButtonClickListener$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // The indices must match the array built in onClick: listener, view, join point.
      UpButtonClickListener.onClick_aroundBody0((UpButtonClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
