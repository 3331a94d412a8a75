/*
 * Customizes the platform NumberPicker. The constructor clears its private selection-divider
 * drawable by reflection. It also installs a value-change listener that recolors the input text
 * and the wheel paint to the app's blue color. The addView overrides give each EditText child a
 * 30sp text size as the picker builds its layout.
 */
package com.solsatix.android.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.solsatix.android.R;

import java.lang.reflect.Field;

public class ExtendedNumberPicker extends NumberPicker {

	public ExtendedNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Hide the selection divider through reflection
		Class numberPickerClass = null;
		try {
			numberPickerClass = Class.forName("android.widget.NumberPicker");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}
		Field selectionDivider = null;
		try {
			// getDeclaredField does not search superclasses, so the lookup names the platform
			// class itself; a missing field is only logged and the divider stays drawn.
			selectionDivider = numberPickerClass.getDeclaredField("mSelectionDivider");
		} catch (NoSuchFieldException | SecurityException e) {
			e.printStackTrace();
		}

		if (selectionDivider != null) try {
			// The field is private, so access must be opened before clearing it on this instance.
			selectionDivider.setAccessible(true);
			selectionDivider.set(this, null);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		this.setOnValueChangedListener(new OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// The cast relies on the first child being the EditText that the framework adds as
				// the picker's input.
				final EditText tx = (EditText) picker.getChildAt(0);
				Log.i("esfes", tx.getText().toString());
				tx.setTextColor(getResources().getColor(R.color.blue_color));
				tx.invalidate();
				try {
					String fieldName = "mSelectorWheelPaint";
					// The wheel paint draws the neighbouring values, so recoloring it carries the
					// blue beyond the input field; any reflection failure is caught below and only
					// logged.
					Field wheelPaintField = NumberPicker.class.getDeclaredField(fieldName);
					wheelPaintField.setAccessible(true);
					((Paint) wheelPaintField.get(picker)).setColor(getResources().getColor(R.color.blue_color));

					tx.setTextColor(getResources().getColor(R.color.blue_color));
					// Invalidating both views makes the new colors show at once.
					picker.invalidate();
					tx.invalidate();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	@Override
	public void addView(View child) {
		// super runs first so the child is attached before its text size changes.
		super.addView(child);
		// Views added through this overload or the layout-params overload get the 30sp text size.
		if (child instanceof EditText) {
			Log.i("workings", "workings");
			((EditText) child).setTextSize(30);
		}
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		super.addView(child, params);
		if (child instanceof EditText) {
			((EditText) child).setTextSize(30);
		}
	}

	private void doit() {
		final EditText tx = (EditText) this.getChildAt(0);
		Log.i("esfes", tx.getText().toString());
		Spannable WordtoSpan = new SpannableString(tx.getText().toString());
		WordtoSpan.setSpan(new ForegroundColorSpan(Color.BLUE), 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tx.setText(WordtoSpan + "sdf");
		tx.setTextColor(getResources().getColor(R.color.blue_color));
		tx.invalidate();
	}

}
