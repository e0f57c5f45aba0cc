package com.tg.bookreader.util;

import android.app.Dialog;
import android.view.View;

import com.tg.bookreader.util.fastclick.SingleClickAspect;
import com.tg.bookreader.util.fastclick.NoDoubleClickUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UpdateManager$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final UpdateManager this$0;
    final Dialog val$versionDialog;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory( "UpdateManager.java", UpdateManager$2.class );
        ajc$tjp_0 = factory.makeSJP( JoinPoint.METHOD_EXECUTION, factory.makeMethodSig( "1", "onClick", "com.tg.bookreader.util.UpdateManager$2", "android.view.View", "v", "", "void" ), 142 );
    }

    UpdateManager$2(UpdateManager updateManager, Dialog dialog) {
        this.this$0 = updateManager;
        this.val$versionDialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        JoinPoint makeJP = Factory.makeJP( ajc$tjp_0, this, this, view );
        onClick_aroundBody1$advice( this, view, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP );
    }

    private static final void onClick_aroundBody1$advice(UpdateManager$2 updateManager$2, View view, JoinPoint joinPoint, SingleClickAspect aspectTest, ProceedingJoinPoint proceedingJoinPoint) {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            onClick_aroundBody0( updateManager$2, view, proceedingJoinPoint );
        }
    }

    private static final void onClick_aroundBody0(UpdateManager$2 updateManager$2, View view, JoinPoint joinPoint) {
        updateManager$2.val$versionDialog.dismiss();
        updateManager$2.this$0.forUpdate( true );
    }
}
