/*
 * Connects the fragment's annotated fields and click methods to the views of its inflated layout.
 * The constructor looks up each view by id in the source layout, stores it in the matching field
 * of the target fragment, and gives three of the views debounced click listeners that call the
 * fragment's handler methods. unbind() undoes all of this: it clears the fragment's view fields
 * and detaches the listeners. Calling unbind() a second time throws.
 */
package com.tg.bookreader.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.bookreader.R;

public class BookImportSystemFragment_ViewBinding implements Unbinder {
    private BookImportSystemFragment target;

    /**
     * Views that got click listeners are kept here because unbind() must reach them to remove
     * those listeners after the fragment's fields have been cleared.
     */
    private View viewFilesystemMenuSelectall;

    private View viewFilesystemMenuDelete;

    private View viewBookimportSystemUplevel;

    @UiThread
    public BookImportSystemFragment_ViewBinding(final BookImportSystemFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup raises an exception if the id is missing from the layout or the
        // view is not of the requested class, rather than leaving a field null.
        target.bookimport_system = Utils.findRequiredViewAsType(source, R.id.bookimport_system, "field 'bookimport_system'", RecyclerView.class);
        target.filesystem_menu_selectnum = Utils.findRequiredViewAsType(source, R.id.filesystem_menu_selectnum, "field 'filesystem_menu_selectnum'", TextView.class);
        // One lookup serves both the field and its click method. The view is found once, cast to
        // the field's type, and then reused for the listener.
        view = Utils.findRequiredView(source, R.id.filesystem_menu_selectall, "field 'filesystem_menu_selectall' and method 'filesystem_menu_selectall'");
        target.filesystem_menu_selectall = Utils.castView(view, R.id.filesystem_menu_selectall, "field 'filesystem_menu_selectall'", TextView.class);
        viewFilesystemMenuSelectall = view;
        // The debouncing listener swallows rapid repeated taps, so a double tap calls the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0) {
                target.filesystem_menu_selectall();
            }
        });
        view = Utils.findRequiredView(source, R.id.filesystem_menu_delete, "field 'filesystem_menu_delete' and method 'filesystem_menu_delete'");
        target.filesystem_menu_delete = Utils.castView(view, R.id.filesystem_menu_delete, "field 'filesystem_menu_delete'", TextView.class);
        viewFilesystemMenuDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0) {
                target.filesystem_menu_delete();
            }
        });
        target.filesystem_menu_addbookbox = Utils.findRequiredViewAsType(source, R.id.filesystem_menu_addbookbox, "field 'filesystem_menu_addbookbox'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bookimport_system_uplevel, "field 'bookimport_system_uplevel' and method 'bookimport_system_uplevel'");
        target.bookimport_system_uplevel = Utils.castView(view, R.id.bookimport_system_uplevel, "field 'bookimport_system_uplevel'", LinearLayout.class);
        viewBookimportSystemUplevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0) {
                target.bookimport_system_uplevel();
            }
        });
        target.bookimport_system_path = Utils.findRequiredViewAsType(source, R.id.bookimport_system_path, "field 'bookimport_system_path'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookImportSystemFragment target = this.target;
        // Nulling target before anything else is what lets a repeated unbind() be detected and
        // rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bookimport_system = null;
        target.filesystem_menu_selectnum = null;
        target.filesystem_menu_selectall = null;
        target.filesystem_menu_delete = null;
        target.filesystem_menu_addbookbox = null;
        target.bookimport_system_uplevel = null;
        target.bookimport_system_path = null;

        // Removing the listeners drops the anonymous listeners' hold on the fragment, so the views
        // no longer call into it.
        viewFilesystemMenuSelectall.setOnClickListener(null);
        viewFilesystemMenuSelectall = null;
        viewFilesystemMenuDelete.setOnClickListener(null);
        viewFilesystemMenuDelete = null;
        viewBookimportSystemUplevel.setOnClickListener(null);
        viewBookimportSystemUplevel = null;
    }
}
