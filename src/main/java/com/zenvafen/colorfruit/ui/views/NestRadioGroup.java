/*
 * Keeps a single selection among RadioButtons found anywhere under this layout. A hierarchy
 * listener hooks each added child: buttons get the shared check listener, and nested ViewGroups
 * get the hierarchy listener too and are searched for buttons. When a button becomes checked, the
 * listener unchecks the previously checked button by its id, then stores and reports the new id.
 */
package com.zenvafen.colorfruit.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A RadioGroup whose RadioButtons may sit at any depth inside nested layouts. Checking one button,
 * by a tap or by setChecked(true), unchecks the others and reports the new id.
 */
public class NestRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }

    /**
     * Holds NO_ID until a button is checked. Unchecking a button does not reset it.
     */
    private int checkedId = View.NO_ID;
    /**
     * True while this group unchecks the old button itself, so that the callback this triggers is
     * ignored.
     */
    private boolean protectFromCheckedChange = false;
    private OnCheckedChangeListener onCheckedChangeListener;

    /**
     * Shared by every hooked button. Only a change to checked alters the selection; a change to
     * unchecked is ignored.
     */
    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (protectFromCheckedChange || !isChecked) {
                return;
            }
            // The previous button is unchecked before the new id is stored and reported.
            protectFromCheckedChange = true;
            // The old button is looked up by id under this group, so buttons need distinct ids for
            // the right one to be unchecked.
            if (checkedId != View.NO_ID && checkedId != buttonView.getId()) {
                View old = findViewById(checkedId);
                if (old instanceof RadioButton) {
                    ((RadioButton) old).setChecked(false);
                }
            }
            protectFromCheckedChange = false;
            setCheckedId(buttonView.getId());
        }
    };

    private final OnHierarchyChangeListener hierarchyListener = new OnHierarchyChangeListener() {
        @Override
        public void onChildViewAdded(View parent, View child) {
            hook(child);
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
        }
    };

    public NestRadioGroup(Context context) {
        super(context);
        setOnHierarchyChangeListener(hierarchyListener);
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnHierarchyChangeListener(hierarchyListener);
    }

    /**
     * Hooks a RadioButton, or every RadioButton already inside a nested layout, which also gets the
     * hierarchy listener so later additions are hooked too.
     */
    private void hook(View child) {
        if (child instanceof RadioButton) {
            RadioButton button = (RadioButton) child;
            button.setOnCheckedChangeListener(childListener);
            // A button that arrives already checked is handled as if it had just been checked. It
            // becomes the selection and unchecks any earlier one.
            if (button.isChecked()) {
                childListener.onCheckedChanged(button, true);
            }
        } else if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;
            // Replaces any hierarchy listener the nested layout already had, because a ViewGroup
            // holds only one.
            group.setOnHierarchyChangeListener(hierarchyListener);
            for (int i = 0; i < group.getChildCount(); i++) {
                hook(group.getChildAt(i));
            }
        }
    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checkedId);
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }
}
