/*
 * Takes the date chosen in a date picker dialog, stores year, month and day as strings on the
 * personal activity, then asks it to refresh the birthday.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class PersonalBirthdayListener implements DatePickerDialog.OnDateSetListener {
    final PersonalActivity personalActivity;

    PersonalBirthdayListener(PersonalActivity activity) {
        personalActivity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        personalActivity.birthYear = String.valueOf(year);
        // DatePicker months are zero-based, so adding one stores the calendar month; for example 0
        // becomes "1" for January.
        personalActivity.birthMonth = String.valueOf(monthOfYear + 1);
        personalActivity.birthDay = String.valueOf(dayOfMonth);
        personalActivity.updateBirthday();
    }
}
