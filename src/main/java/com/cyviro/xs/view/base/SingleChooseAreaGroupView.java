/*
 * Lays out a group of area labels in wrapped rows and lets the user pick one. setCheckData
 * replaces the labels with one TextView per AreaConditionEntity. Clickable entities show their
 * count and respond to taps; the others are greyed and do nothing. onMeasure sizes the group by
 * packing children left to right and wrapping when a row would exceed the width, and onLayout
 * repeats that packing to place them. A tap or setChecked resets every label, highlights the
 * chosen one, records its text and index, and reports the index through SingleClickCallBack.
 */
package com.cyviro.xs.view.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.AreaConditionEntity;
import com.cyviro.xs.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SingleChooseAreaGroupView extends  ViewGroup {
	
	
	private Context context;
	private int textColor;//文字颜色
	private int textSelColor;//文字选中颜色
	private float textSize=14;  
	private int unSelBg;
	private int selBg;
	/**
	 * Holds labels in the same order as areaConditionEntities; resetAllSelect reads both lists
	 * with one index, so they must stay the same length.
	 */
	private List<TextView> lableTextViews = new ArrayList<TextView>();
	/**
	 * Text of the chosen label, including any count suffix such as North(3); it is empty until a
	 * pick and again after clearSelect.
	 */
	private String singleSelString="";
    private int fristLineCount = 0;
	private boolean linefeed = true;
	private List<AreaConditionEntity> areaConditionEntities = new ArrayList<AreaConditionEntity>();

	private int padding=8;
	 /**
	  * Index of the last tap or setChecked; clearSelect acts on it, and it stays 0 before any
	  * pick.
	  */
	 private int select_index=0;;
	private SingleClickCallBack singleClickCallBack=null;
	
	
	
	public void setSingleClickCallBack(SingleClickCallBack singleClickCallBack) {
		this.singleClickCallBack = singleClickCallBack;
	}



	/**
	 * Rows of children and their heights, rebuilt from scratch on each onLayout pass.
	 */
	private List<List<View>> mAllViews = new ArrayList<List<View>>();
	private List<Integer> mLineHeight = new ArrayList<Integer>();

	public SingleChooseAreaGroupView(Context context) {
		this(context, null);
	}
	

	
	public SingleChooseAreaGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
		
	}	
	
	private void init(Context context, AttributeSet attrs) {
		this.context = context;
		
		// Attributes are read by position within the MultiLineGroupView styleable. The text
		// colours are at 2 and 1, text size at 3, padding at 5, maxSel at 4 and the two
		// backgrounds at 7 and 6. textSize is taken in pixels and defaults to 14 px.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiLineGroupView);
		textColor = typedArray.getColor(2,context.getResources().getColor(R.color.black));
		textSelColor=typedArray.getColor(1,context.getResources().getColor(R.color.blue));
		textSize=typedArray.getDimensionPixelSize(3, 14);
		padding = typedArray.getInt(5,8);	
		maxSel= typedArray.getInt(4,0);
		unSelBg=typedArray.getResourceId(7, R.drawable.text_orange_stroke_un_sel_bg);
		selBg=	typedArray.getResourceId(6, R.drawable.text_orange_stroke_sel_bg);
		typedArray.recycle();
	}
	
	/**
	 * Children inflated from XML get margin-aware params, which onMeasure and onLayout need
	 * because both cast every child's params to MarginLayoutParams.
	 */
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
	
		int width = 0;
		int height = 0;
		
		int lineWidth = 0;
		int lineHeight = 0;
		
		int cCount = getChildCount();
		for (int i = 0; i < cCount; i++) {
			View childAt = getChildAt(i);
			measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
			MarginLayoutParams mlp = (MarginLayoutParams) childAt
					.getLayoutParams();
			int measuredWidth = childAt.getMeasuredWidth() + mlp.leftMargin
					+ mlp.rightMargin;
			int measuredHeight = childAt.getMeasuredHeight() + mlp.topMargin
					+ mlp.bottomMargin;

			// Example: available width 300, and three children 120 wide (margins included) and 40
			// high. The first two fill a row to 240. The third would reach 360, so the row closes
			// with width 240, height grows to 40 and a new row starts at 120. After the last
			// child, width stays 240 and height becomes 80.
			if (lineWidth + measuredWidth > widthSpecSize) {
				width = Math.max(width, Math.max(lineWidth, measuredWidth));// 取最大的
				lineWidth = measuredWidth;
				height += lineHeight;
				lineHeight = measuredHeight;
			} else {

				lineWidth += measuredWidth;
				lineHeight = Math.max(lineHeight, measuredHeight);
			}
			//总是最后一个要进行特殊比较
			if (i==cCount-1) {
				width = Math.max(width, lineWidth);
				height += lineHeight;
			}
			
		}
		// An exact size from the parent overrides the computed one; otherwise the packed size is
		// used as is, even above an AT_MOST limit.
		if ( widthSpecMode == MeasureSpec.EXACTLY) { 
			width = widthSpecSize; 
		}
		
		if (heightSpecMode==MeasureSpec.EXACTLY) {
			height = heightSpecSize;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		
		mAllViews.clear();
		mLineHeight.clear();
		
		int width = getWidth();

		List<View> lineView = new ArrayList<View>();
		int lineWidth = 0;
		int lineHeight = 0;
		int cCount = getChildCount();
		for (int i = 0; i < cCount; i++) {
			View childAt = getChildAt(i);
			MarginLayoutParams mlp = (MarginLayoutParams) childAt
					.getLayoutParams();
			int measuredWidth = childAt.getMeasuredWidth();
			int measuredHeight = childAt.getMeasuredHeight();
			if (measuredWidth + mlp.leftMargin + mlp.rightMargin + lineWidth > width) {
			
				mLineHeight.add(lineHeight);
				mAllViews.add(lineView);
				
				lineView = new ArrayList<View>();
				lineWidth = 0;
			}
			lineView.add(childAt);
			lineWidth += measuredWidth + mlp.leftMargin + mlp.rightMargin;
			lineHeight = Math.max(lineHeight, measuredHeight + mlp.topMargin
					+ mlp.bottomMargin);
		}
		// The row still open when the loop ends is stored here; with no children, this stores one
		// empty row.
		mLineHeight.add(lineHeight);
		mAllViews.add(lineView);
		
		int left = 0;
		int top = 0;
		int lineNums = mAllViews.size();
		for (int i = 0; i < lineNums; i++) {
			List<View> views = mAllViews.get(i);
			lineHeight = mLineHeight.get(i);

			for (int j = 0; j < views.size(); j++) {

				View child = views.get(j);
				
				
				// Gone children still count toward the row breaks above, but they are not
				// positioned and take no horizontal space here.
				if (child.getVisibility() == View.GONE) {
					continue;
				}
				MarginLayoutParams mlp = (MarginLayoutParams) child
						.getLayoutParams();
				int lc = left + mlp.leftMargin;
				int tc = top + mlp.topMargin;
				int rc = lc + child.getMeasuredWidth();
				int bc = tc + child.getMeasuredHeight();
				child.layout(lc, tc, rc, bc);
				left += child.getMeasuredWidth() + mlp.rightMargin
						+ mlp.leftMargin;
			
			}
			left = 0;
			top += lineHeight;
		}
		
	}

    public interface SingleClickCallBack{
       public void clickPosition(int position);

    }


	public String GetSingleCheckString(){
		return singleSelString;
	}
	
	
	
    /**
     * If a different list is passed, the previously held list is cleared before being replaced,
     * which also empties it for anything else holding it. The new list is then kept by reference,
     * and all labels are rebuilt.
     */
    public void setCheckData(List<AreaConditionEntity> contentTe) {
       if (this.areaConditionEntities != contentTe) this.areaConditionEntities.clear();
       this.areaConditionEntities = contentTe;
       lableTextViews.clear();
       removeAllViews();
       lableTextViews= addCheckData(contentTe);
    }



    public void SetFistLineCount(int flineCount){
       fristLineCount = flineCount;
    }

	private List<TextView> addCheckData(final List<AreaConditionEntity> contentTe) {
		List<TextView> lableTextViewsTemp = new ArrayList<>();
	    LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // Each entity gets one label, added both to the returned list and as a child view, so
	    // label index i matches entity i.
	    for(int i=0;i<contentTe.size();i++){
		TextView lable = (TextView) inflater.inflate(R.layout.text_view, null);

            //设置内边距
            int hpdding = DensityUtil.dip2px(context, padding); // dip2px 是dp 转像素
            int vpdding = DensityUtil.dip2px(context, 5); // dip2px 是dp 转像素

            lable.setPadding(hpdding, vpdding, hpdding, vpdding);

            lable.setTextColor(textColor);
            lable.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
			String strString = contentTe.get(i).areaName;
			final int position = i;
			 // Clickable entities show their count, so areaName North with areaProjectCount 3
			 // becomes North(3), and they get a tap listener; the others keep the bare name, grey
			 // text and no listener.
			 if(contentTe.get(i).isAllowClick){
				 strString = strString+"(" + contentTe.get(i).areaProjectCount+")";
				 lable.setBackgroundDrawable(getResources().getDrawable(unSelBg));
				 lable.setOnClickListener(new OnClickListener() {
					 @Override
					 public void onClick(View v) {
						 // A tap resets all labels, then recolours only this one's text; the
						 // background stays unselected. select_index follows the tap for clearSelect.
						 select_index = position;
						 resetAllSelect();
						 singleSelString = lable.getText().toString();
						 lable.setTextColor(textSelColor);
						 if(singleClickCallBack!=null){
							 singleClickCallBack.clickPosition(position);
						 }
					 }
				 });
			 }else{
				 lable.setTextColor(context.getResources().getColor(R.color.c9));
				 lable.setOnClickListener(null);
			 }
	        lable.setText(strString);
	        lable.setBackgroundDrawable(getResources().getDrawable(unSelBg));



			MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			int rightPadding = DensityUtil.dip2px(context, 10f); // dip2px 是dp 转像素
			int leftpadding = DensityUtil.dip2px(context, 10f); // dip2px 是dp 转像素

			int topPedding = DensityUtil.dip2px(context, 5); // dip2px 是dp 转像素

			// Each label gets 5 dp above and below and 10 dp on the right, with no left margin, so
			// the spacing between labels comes from the right margin.
			params.setMargins(0,topPedding, rightPadding, topPedding);

			lable.setLayoutParams(params);

	        lableTextViewsTemp.add(lable);
	        addView(lable);
		}
	    return lableTextViewsTemp;
	}
	int selCount=0;

    /**
     * Restores each label's text colour according to its entity's clickability and sets every
     * background to unselected; it relies on areaConditionEntities having at least as many entries
     * as there are labels.
     */
    public void resetAllSelect() {
        for(int i=0;i<lableTextViews.size();i++){
             if (areaConditionEntities.get(i).isAllowClick){
			  lableTextViews.get(i).setTextColor(textColor);
			 }else {
				 lableTextViews.get(i).setTextColor(context.getResources().getColor(R.color.c9));
			 }
            lableTextViews.get(i).setBackgroundDrawable(getResources().getDrawable(unSelBg));
        }
    }

    /**
     * Targets select_index, the label last tapped or set by setChecked. Throws if there are no
     * labels. singleSelString is emptied.
     */
    public void clearSelect(){
        TextView lable = lableTextViews.get(select_index);
        singleSelString = "";
        lable.setTextColor(textColor);
        lable.setBackgroundDrawable(getResources().getDrawable(unSelBg));
    }

    
    
	private boolean mustSel=true;
	private int maxSel = 0;//代表不受控制
	
	
    /**
     * An index outside the labels is ignored. Unlike a tap, this also sets the selected background
     * and works on non-clickable labels; the callback fires as it does for a tap.
     */
    public void setChecked(int index){

    	   if(index<lableTextViews.size()&&index>=0){
			   select_index=index;
			   resetAllSelect();
			   TextView lable =   lableTextViews.get(index);
				   singleSelString = lable.getText().toString();
				   lable.setTextColor(textSelColor);
				   lable.setBackgroundDrawable(getResources().getDrawable(selBg));
				   if(singleClickCallBack!=null){
					   singleClickCallBack.clickPosition(index);
				   }
   			    }

    }

    /**
     * Matches areaName without the count suffix. It ignores isAllowClick and sets select_index to
     * the match. Each match reselects and fires the callback, so the last match wins. A null
     * argument throws.
     */
    public void setChecked(String contenString){

		for (int i=0;i<areaConditionEntities.size();i++){
			if(contenString.equals(areaConditionEntities.get(i).areaName)){
				if(i<lableTextViews.size()){
					select_index=i;
					resetAllSelect();
					TextView lable =   lableTextViews.get(i);
					singleSelString = lable.getText().toString();
					lable.setTextColor(textSelColor);
					lable.setBackgroundDrawable(getResources().getDrawable(selBg));
					if(singleClickCallBack!=null){
						singleClickCallBack.clickPosition(i);
					}
				}
			}
		}

		}
	
}
