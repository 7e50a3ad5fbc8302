// Stands in for times-square's com.squareup.timessquare.CalendarCellDecorator (replacement of the fork, see
// CalendarPickerView): changes how a day cell looks.
package com.squareup.timessquare;

import android.widget.TextView;

import java.util.Date;

public interface CalendarCellDecorator {
    void decorate(TextView cellView, Date date);
}
