// Stand-in for CalendarDatePickerDialogFragment (com.code-troopers.betterpickers), whose served
// version extends the support library's DialogFragment (clashes with AndroidX): the app only
// implements its listener and never opens the picker.
package com.codetroopers.betterpickers.calendardatepicker;

import androidx.fragment.app.DialogFragment;

public class CalendarDatePickerDialogFragment extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth);
    }
}
