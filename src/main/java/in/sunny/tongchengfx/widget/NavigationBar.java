/*
 * A title bar that inflates a fixed layout into itself and exposes setters for its title, one left
 * button, two right buttons and an optional tab strip bound to a ViewPager. Child views are looked
 * up once in initHeader, so every setter relies on the layout holding those ids. Click-listener
 * setters also drive visibility: a non-null listener shows the control and null hides it.
 */
package in.sunny.tongchengfx.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.widget.viewpager.PagerSlidingTab;

public class NavigationBar extends RelativeLayout {

	private RelativeLayout titleContainer;
	private TextView titleText;
	private ImageView titleArrow;
	
	private android.widget.Button leftBtn;
	
	private RelativeLayout rightBtnOneContainer;
	private android.widget.Button rightBtnOne;
	private RelativeLayout rightBtnTwoContainer;
	private android.widget.Button rightBtnTwo;
	
	private ViewGroup headerContainer;
	
	public static String modelTag = "DisplayExperienceModel";
	
	private android.widget.Button sysRightBlueBtn;
	private PagerSlidingTab pagerTab;
	private Context context;

	public NavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader(context);
	}

	public NavigationBar(Context context) {
		super(context);
		initHeader(context);
	}
	
	private void initHeader(Context context) {
		this.context = context;
		// Inflates with this view as root, so the layout's views become direct children of this
		// RelativeLayout.
		LayoutInflater.from(context).inflate(R.layout.title_bar_default,this);
		
		headerContainer=(ViewGroup)findViewById(R.id.inc_header_container);
		
		rightBtnOneContainer=(RelativeLayout)findViewById(R.id.HeaderContaineRightBtnOne);
		rightBtnOne=(android.widget.Button)findViewById(R.id.btn_next);
		
		rightBtnTwoContainer=(RelativeLayout)findViewById(R.id.HeaderContaineRightBtnTwo);
		rightBtnTwo=(android.widget.Button)findViewById(R.id.HeaderContaineRightTextTwo);
		
		titleText=(TextView)findViewById(R.id.tv_titlebar_title);
		leftBtn = (android.widget.Button) findViewById(R.id.btn_back);
		
		titleContainer=(RelativeLayout)findViewById(R.id.title_container);
		titleArrow=(ImageView)findViewById(R.id.title_arrow);
		sysRightBlueBtn=(android.widget.Button)findViewById(R.id.sys_right_blue_btn);
		pagerTab=(PagerSlidingTab)findViewById(R.id.pager_tab);
	}
	

	//-----  left button  ------
	public final void bindLeftBtn(View.OnClickListener listener){
		// Same as setLeftBtn_1_OnClick, including hiding the button when listener is null.
		setLeftBtn_1_OnClick(listener);
	}
	

	public final void setTitle(String title) {
		titleText.setText(title);
		titleText.setVisibility(View.VISIBLE);
	}
	
	public final void setLeftBtnLabel(String title) {
		leftBtn.setText(title);
	}
	
	public void setLeftBtn_1_OnClick(View.OnClickListener listener) {
		leftBtn.setOnClickListener(listener);
		// The left button's own visibility is toggled, whereas the right buttons are shown or
		// hidden through their containers.
		if (listener!=null) {
			leftBtn.setVisibility(View.VISIBLE);
		}else {
			leftBtn.setVisibility(View.GONE);
		}
	}
	
	public void setLeftBtn_1_Text(String text) {
		leftBtn.setText(text);
	}
	
	
	
	// right button 1
	public void setRightBtn_1_Icon(int resId) {
		// Only positive ids load a drawable; 0 or less clears the icons. setCompoundDrawables
		// needs bounds set beforehand, so they are set to the drawable's minimum size.
		if (resId>0) {
			Drawable drawable = getResources().getDrawable(resId);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			rightBtnOne.setCompoundDrawables(drawable, null, null, null);
		} else {
			rightBtnOne.setCompoundDrawables(null, null, null, null);
		}
	}
	
	public void setRightBtn_1_OnClick(View.OnClickListener listener) {
		rightBtnOne.setOnClickListener(listener);
		if (listener!=null) {
			rightBtnOneContainer.setVisibility(View.VISIBLE);
			// Also re-enables the button, which setRightBtn_2_OnClick does not do for the second
			// button.
			rightBtnOne.setEnabled(true);
		} else {
			// Hiding the container hides the button with it; the button's own visibility is
			// untouched.
			rightBtnOneContainer.setVisibility(View.GONE);
		}		
	}
	
	public void setRightBtn_1_OnLongClick(View.OnLongClickListener listener) {
		// Long clicks go to the container, not to the button that receives clicks.
		rightBtnOneContainer.setOnLongClickListener(listener);
	}
	
	public void setRightBtn_1_Text(String text) {
		rightBtnOne.setText(text);
		// Shows the button itself; a container hidden by a null click listener stays hidden.
		rightBtnOne.setVisibility(View.VISIBLE);
	}
	
	
	
	//---- right button 2 ----
	public void setRightBtn_2_Icon(int resId) {
		if (resId>0) {
			Drawable drawable=getResources().getDrawable(resId);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			rightBtnTwo.setCompoundDrawables(drawable, null, null, null);
		} else {
			rightBtnTwo.setCompoundDrawables(null, null, null, null);
		}
	}
	
	public void setRightBtn_2_OnClick(View.OnClickListener listener) {
		rightBtnTwo.setOnClickListener(listener);
		if (listener!=null) {
			rightBtnTwoContainer.setVisibility(View.VISIBLE);
		} else {
			rightBtnTwoContainer.setVisibility(View.GONE);
		}		
	}
	
	
	
	public void setRightBtn_2_Text(String text) {
		rightBtnTwo.setText(text);
	}
	
	
	
	//----other---
	public void setSysRightBlueBtnEnabled(boolean enabled){
		sysRightBlueBtn.setEnabled(enabled);
	}
	

	public void setTitleOnClick(View.OnClickListener listener){
		titleContainer.setOnClickListener(listener);
		if (listener!=null) {
			// The arrow appears only while the title has a click listener.
			titleArrow.setVisibility(View.VISIBLE);
		} else {
			titleArrow.setVisibility(View.GONE);
		}
	}
	
	public void setViewPager(ViewPager vp) {
		// A null pager leaves the strip as it is; otherwise the strip is styled first and then
		// bound, with the 16 dp text size converted to pixels.
		if (vp != null) {
			pagerTab.setVisibility(View.VISIBLE);
			
			pagerTab.setTextColor("#FFFFFF");//设置标签文字颜色  
	        pagerTab.setShouldExpand(true);//设置是否扩展整个宽度显示标签  
	        pagerTab.setTextSize(CommonUtils.dpToPx(context, 16));
	        pagerTab.setIndicatorTextColor(true);
	        pagerTab.setCircleHighLightColor("#FFFFFF");
	        pagerTab.setCircleHideLightColor("#3A3A3A");
			
			pagerTab.setViewPager(vp);
		}
	}

}
