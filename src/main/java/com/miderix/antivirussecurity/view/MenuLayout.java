/*
 * A vertical, horizontally centred menu item with a MenuImageView above a single-line TextView,
 * configured from the MenuLayout styleable attributes. The image appears only once setLabel runs,
 * since that call refreshes the stored image and sets the text.
 */
package com.miderix.antivirussecurity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miderix.antivirussecurity.R;

public class MenuLayout extends LinearLayout {
	private int indexLable;
	private MenuImageView imageView;
	private TextView textView;
	public MenuLayout(Context context,AttributeSet attrs) {
		super(context,attrs);
		initView(context,attrs);
	}
	
	private void initView(Context context,AttributeSet attrs)
	{
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MenuLayout);
		indexLable = array.getInteger(R.styleable.MenuLayout_menuSlot, 0);
		int layoutResId = array.getResourceId(R.styleable.MenuLayout_menuBackground, R.drawable.ic_launcher);
		int imageResId = array.getResourceId(R.styleable.MenuLayout_menuImage, R.drawable.ic_launcher);
		// getDimension returns pixels, hence COMPLEX_UNIT_PX below; missing background or image
		// attributes fall back to ic_launcher.
		float textSize = array.getDimension(R.styleable.MenuLayout_menuTextSize,
				getResources().getDimension(R.dimen.menu_textsize));
		array.recycle();
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		imageView = new MenuImageView(context);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		imageView.setBackgroundResource(layoutResId);
		imageView.setImageResourceId(imageResId);
		imageView.setScaleType(ImageView.ScaleType.CENTER);
		addView(imageView);
		textView = new TextView(context);
		textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setSingleLine();
		addView(textView);
	}

	public void setLabel(String objText) {
		imageView.refreshImage();
		textView.setText(objText);
	}

	public int getIndexLable() {
		return indexLable;
	}

	/**
	 * Wraps by a single step of 5: 7 becomes 2 and -1 becomes 4, so only inputs from -5 to 9 land
	 * in 0 to 4. The XML value read in initView skips this wrap.
	 */
	public void setIndexLable(int indexLable) {
		if(indexLable > 4)
			indexLable = indexLable - 5;
		else if(indexLable<0)
			indexLable = indexLable + 5;
		this.indexLable = indexLable;
	}

	public TextView getTextView() {
		return textView;
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) 
	{
		// With this and onTouchEvent returning false, the layout neither intercepts its children's
		// touches nor consumes any, and click listeners set on it never fire from touch.
		return onTouchEvent(ev);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return false;
	}
}
