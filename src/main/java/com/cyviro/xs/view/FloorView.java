/*
 * A vertical container that stacks reply floors inflated from recover_floor, each showing a name,
 * a floor number and a comment, or a placeholder view instead. Floors are appended by the long
 * init method, or built as loose views by buildSubFloor and buildHideSubFloor for the caller to
 * add. reLayoutChildren then steps the margins inward by nesting depth. When a drawable is set
 * through setBoundDrawer, dispatchDraw paints it behind every child before the children themselves
 * are drawn.
 */
package com.cyviro.xs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

import java.util.List;

public class FloorView extends LinearLayout
{

	public FloorView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);

	}

	public FloorView(Context context)
	{
		super(context);
		init(context);

	}

	/**
	 * Takes effect on the next draw; passing null turns the extra painting off.
	 */
	public void setBoundDrawer(Drawable d)
	{
		drawer = d;
	}

	private Drawable drawer;

	/**
	 * Caches three density-independent pixels as device pixels, the step unit for nesting margins,
	 * for example 6 px at density 2.0, truncated to an int.
	 */
	private void init(Context context)
	{
		setOrientation(LinearLayout.VERTICAL);
		float density = context.getResources().getDisplayMetrics().density;
		this.density = (int) (3 * density);
	}

	/**
	 * Holds a pixel length, not a scale factor.
	 */
	private int density = 0;

	/**
	 * Inflates one floor and appends it to this view, wrapped in a bordered LinearLayout. With
	 * flag set, entry index is fully shown. Otherwise index 2 shows only the placeholder tagged
	 * with showdispString, index 3 shows the last entry of the lists, and any other index shows
	 * entry index. The lists must contain the entry read, or get throws.
	 */
	public void init(Context context, boolean flag, int index, int padding, List<String> names, List<String> comments, String showdispString)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		// 回复楼实例化
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.recover_floor, null);
		TextView recoverName = (TextView) layout.findViewById(R.id.recover_name);
		TextView floor_num = (TextView) layout.findViewById(R.id.floor_num);
		TextView recoverComment = (TextView) layout.findViewById(R.id.recover_comment);
		TextView showdisp = (TextView) layout.findViewById(R.id.showdisp);
		// 布局
		LinearLayout linear = new LinearLayout(context);
		linear.setOrientation(LinearLayout.VERTICAL);
		if (flag)
		{
			showdisp.setVisibility(View.GONE);
			recoverName.setVisibility(View.VISIBLE);
			recoverComment.setVisibility(View.VISIBLE);
			floor_num.setVisibility(View.VISIBLE);

			recoverName.setText(names.get(index));
			int num = index + 1;
			floor_num.setText(num + "");
			recoverComment.setText(comments.get(index));
			// Example with 10 names: indices 6 to 9 get padding on every side but the bottom, and
			// indices 0 to 5 get only the border.
			if (index > names.size() - 5)
			{
				linear.setBackgroundResource(R.drawable.bound);
				linear.setPadding(padding, padding, padding, 0);
			}
			if (index >= 0 && index <= names.size() - 5)
			{
				linear.setBackgroundResource(R.drawable.bound);
			}
			linear.addView(layout);
		}
		else
		{
			if (index == 3)
			{
				// 只取最后一条
				int anInt = names.size() - 1;
				recoverName.setText(names.get(anInt));
				recoverComment.setText(comments.get(anInt));
				// With 8 names this reads 8, the position of the last entry, rather than index
				// plus one.
				int num = anInt + 1;
				floor_num.setText(num + "");
			}
			else if (index == 2)
			{
				showdisp.setVisibility(View.VISIBLE);
				// The tag keeps showdispString available to later getTag callers.
				showdisp.setTag(showdispString);
				recoverName.setVisibility(View.GONE);
				recoverComment.setVisibility(View.GONE);
				floor_num.setVisibility(View.GONE);
			}
			else
			{
				showdisp.setVisibility(View.GONE);
				recoverName.setVisibility(View.VISIBLE);
				recoverComment.setVisibility(View.VISIBLE);
				recoverName.setText(names.get(index));
				recoverComment.setText(comments.get(index));
				int num = index + 1;
				floor_num.setText(num + "");
			}
			linear.setBackgroundResource(R.drawable.bound);
			linear.setPadding(padding, padding, padding, padding);
			linear.addView(layout);
		}
		addView(linear);

	}

	/**
	 * Returns a fully shown floor without adding it to this view; the number is groupPostion plus
	 * one, so position 0 reads 1.
	 */
	public View buildSubFloor(Context ctx, String currentName, String currentComm, int groupPostion)
	{
		LayoutInflater inflater = LayoutInflater.from(ctx);

		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.recover_floor, null);
		TextView recoverName = (TextView) layout.findViewById(R.id.recover_name);
		TextView floor_num = (TextView) layout.findViewById(R.id.floor_num);
		TextView recoverComment = (TextView) layout.findViewById(R.id.recover_comment);
		TextView showdisp = (TextView) layout.findViewById(R.id.showdisp);
		showdisp.setVisibility(View.GONE);
		recoverName.setVisibility(View.VISIBLE);
		recoverComment.setVisibility(View.VISIBLE);
		floor_num.setVisibility(View.VISIBLE);

		recoverName.setText(currentName);
		recoverComment.setText(currentComm);
		int num = groupPostion + 1;
		floor_num.setText(num + "");

		return layout;

	}

	/**
	 * Returns a floor showing only the placeholder, not added to this view and, unlike the init
	 * path, with no tag set.
	 */
	public View buildHideSubFloor(Context ctx)
	{
		LayoutInflater inflater = LayoutInflater.from(ctx);

		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.recover_floor, null);
		TextView recoverName = (TextView) layout.findViewById(R.id.recover_name);
		TextView floor_num = (TextView) layout.findViewById(R.id.floor_num);
		TextView recoverComment = (TextView) layout.findViewById(R.id.recover_comment);
		TextView showdisp = (TextView) layout.findViewById(R.id.showdisp);
		showdisp.setVisibility(View.VISIBLE);

		recoverName.setVisibility(View.GONE);
		recoverComment.setVisibility(View.GONE);
		floor_num.setVisibility(View.GONE);

		return layout;

	}

	/**
	 * Sets margins so that earlier children sit further in, capped at four steps. With 3 children
	 * and a 6 px unit, child 0 gets 12 px at the sides and 18 px on top, child 1 gets 6 px and 12
	 * px, and the last child gets 0 and 0. Call this after all floors are added, because each call
	 * replaces every child's layout params.
	 */
	public void reLayoutChildren()
	{
		int count = this.getChildCount();
		for (int i = 0; i < count; i++)
		{
			View child = this.getChildAt(i);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			int t = count - i - 1;
			t = t > 4 ? 4 : t;
			lp.leftMargin = lp.rightMargin = t * density;
			if (i == count - 1)
			{
				lp.topMargin = 0;
			}
			else
			{
				t = count - i;
				t = t > 4 ? 4 : t;
				lp.topMargin = t * density;
			}
			child.setLayoutParams(lp);
		}
	}

	/**
	 * Paints the drawable at each child's current bounds, last child first, before super draws the
	 * children, so the drawable sits underneath them.
	 */
	protected void dispatchDraw(Canvas canvas)
	{
		int count = this.getChildCount();
		if (drawer != null && count > 0)
		{
			for (int i = count - 1; i >= 0; i--)
			{
				View child = getChildAt(i);
				drawer.setBounds(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
				drawer.draw(canvas);
			}
		}
		super.dispatchDraw(canvas);
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
	}

	/**
	 * With no children the view claims zero size instead of any padding the LinearLayout measure
	 * would add.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int childCount = getChildCount();
		if (childCount <= 0)
		{
			setMeasuredDimension(0, 0);
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
