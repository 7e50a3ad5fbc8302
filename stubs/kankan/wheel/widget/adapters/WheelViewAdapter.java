// Stands in for the kankan android-wheel's kankan.wheel.widget.adapters.WheelViewAdapter (not served): the items
// of a wheel, as text.
package kankan.wheel.widget.adapters;

public interface WheelViewAdapter {

    int getItemsCount();

    CharSequence getItemText(int index);
}
