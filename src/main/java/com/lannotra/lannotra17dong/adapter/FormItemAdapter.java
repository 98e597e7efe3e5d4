/*
 * Builds one ListView row per FormField, choosing a layout from the field's type string. A "radio"
 * field with more than two comma-separated options becomes a spinner and otherwise a RadioGroup;
 * "dropdown" is a spinner, "image" an ImageView, and "text"/"email"/"file" and "digits"/"phone"
 * are two kinds of EditText. Defaults come from initialValues keyed by field name, and answers
 * starts as a copy of that map. getView writes matched defaults, the checked radio text and
 * current EditText contents into answers under the same name, and callers read them through
 * getAnswers. Each row also gets a listener object built with this adapter and its position.
 */
package com.lannotra.lannotra17dong.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.util.FormField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 表项的Adapter
 * */
public class FormItemAdapter extends BaseAdapter {
	/**
	 * Raw list whose elements are cast to FormField on every access; its size and order define the
	 * rows, and position indexes it directly.
	 */
	List items = new ArrayList();                      //items对象存放所有表项的集合
	private LayoutInflater inflater;                   //View转化对象
	private Context context;
	/**
	 * Reassigned each time a spinner row is inflated, so it only refers to the most recently built
	 * spinner's adapter; each spinner keeps its own through setAdapter.
	 */
	private ArrayAdapter spinnerAdapter;               //下拉列表组件的适配器
	/**
	 * Keyed by field name; values must be Strings for text, digits and choice fields and a Bitmap
	 * for image fields, since getView casts them that way.
	 */
	private HashMap initialValues = new HashMap();     //表项默认值
	/**
	 * Keyed by field name like initialValues; image rows never write to it, so an image entry
	 * keeps whatever the copied initial value was.
	 */
	HashMap answers;                                   //HashMap对象存放成员变量、默认值或成员变量、用户输入值
	
	public FormItemAdapter(Context context, List items,HashMap initialValues) {
		inflater = LayoutInflater.from(context);       //创建填充器对象
		this.items = items;
		this.context = context;
		this.initialValues = initialValues;
		// A separate map seeded with the same entries, so puts into answers leave initialValues,
		// which getView keeps reading for defaults, unchanged.
		answers = new HashMap(this.initialValues);

	}
	
	public HashMap getAnswers() {
		// Hands out the live map, not a snapshot; changes made by the caller are seen by the
		// adapter, and later binds may overwrite them.
		return answers;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Boxes and returns the index itself rather than the FormField at that index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	//每个表项各用其行：行的选项、按钮和输入监听只在填充时为该表项设置，不能复用给别的表项
	@Override
	public int getViewTypeCount() {
		// ListView needs at least one view type, so an empty list still reports 1; with 5 items it
		// reports 5, one per position, matching getItemViewType below.
		return Math.max(1, items.size());
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		//根据表项的类型，将其对应的模板文件填充至View中，并根据其是否必填，文本设置
		if (((FormField)items.get(position)).getType().equals("radio")) {
			// The option count picks the layout: "yes,no" gives 2 options and a RadioGroup, while
			// "a,b,c" gives 3 and a spinner; an empty options string still splits into one empty
			// option.
			final String[] options = ((FormField)items.get(position)).getOptions().split(",");
			if (options.length > 2) {
				final ViewHolder holder;
				// Because each position has its own view type, a non-null convertView is the row
				// this same position built earlier, so its holder and spinner options already fit.
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.drop_down_box_linearlayout, null);
					holder = new ViewHolder();
					holder.nameView = (TextView)convertView.findViewById(R.id.name_tv);
					holder.lineLayout = (LinearLayout) convertView.findViewById(R.id.line);
					holder.spinner = (Spinner) convertView.findViewById(R.id.spinner_linear);
					spinnerAdapter = new ArrayAdapter(context,android.R.layout.simple_spinner_item,options);
					spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					holder.spinner.setAdapter(spinnerAdapter);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				
				// Set both ways on every bind; with 5 items only position 4 satisfies size ==
				// position + 1 and hides its divider.
				if (items.size() == position + 1) {                       //假如为最后一个表项，则隐藏线性布局
					holder.lineLayout.setVisibility(View.GONE);
				}else{
					holder.lineLayout.setVisibility(View.VISIBLE);
				}

				//假如该表项有默认值，则将下拉列表选中项设为默认值
				if (this.initialValues.get(((FormField)items.get(position)).getName()) != null) {
					for (int i = 0; i < options.length; i++) {
						if (this.initialValues.get(((FormField)items.get(position)).getName()).equals(options[i])) {
							holder.spinner.setSelection(i, true);
							answers.put(((FormField)items.get(position)).getName(), this.initialValues//将默认值存入输入结果集合中
							.get(((FormField)items.get(position)).getName()));
							
						}
					}
				}
				//当点选项时，改变其显示文本
				holder.spinner.setOnItemSelectedListener(new RadioSpinnerListener(this, position, holder));
				//若为必填，则为文本前显示‘*’
				if (((FormField)items.get(position)).getRequired().equals("true")) {
					// A required value other than "true" or "false" matches neither check and
					// leaves the label text as the layout or an earlier bind set it.
					holder.nameView.setText("*" + ((FormField)items.get(position)).getName());
				}
				//若不为必填，则不显示‘*’
				if (((FormField)items.get(position)).getRequired().equals("false")) {
					holder.nameView.setText(((FormField)items.get(position)).getName());
				}
			} else if (options.length <= 2) {
				final ViewHolder holder;
				if (convertView == null) {
					convertView = inflater.inflate(
							R.layout.radio_linearlayout, null);
					holder = new ViewHolder();
					holder.nameView = (TextView)convertView.findViewById(R.id.name_tv);
					holder.lineLayout = (LinearLayout) convertView.findViewById(R.id.line);
					holder.radioGroup = (RadioGroup) convertView.findViewById(R.id.radio_linear);
					//将按钮设置上显示内容
					for (int i = 0; i < options.length; i++) {
						RadioButton rbtn = new RadioButton(context);
						// Ids run from 0 to options.length - 1, so an option's index doubles as
						// its button id for the check calls below.
						rbtn.setId(i);
						rbtn.setText(options[i]);
						holder.radioGroup.addView(rbtn);
					}
					//默认选中第一个按钮
					holder.radioGroup.check(0);
					//设置选中状态的默认值
					if (this.initialValues.get(((FormField)items.get(position)).getName()) != null) {
						// Only the index i matters here: a matching option checks the button whose
						// id is i, overriding the first-button default; defaults are applied only
						// when the row is first inflated.
						for (int i = 0; i < options.length; i++) {
							RadioButton rbtn = new RadioButton(context);
							rbtn.setId(i);
							rbtn.setText(options[i]);
							if (this.initialValues.get(((FormField)items.get(position)).getName()).equals(options[i])) {
								holder.radioGroup.check(rbtn.getId());
								answers.put(((FormField)items.get(position)).getName(), this.initialValues.get(((FormField)items.get(position)).getName()));
							}
						}
					}
					
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				//当点选项时，改变其选中状态
				holder.radioGroup.setOnCheckedChangeListener(new RadioCheckListener(this, position));
				
				if (items.size() == position + 1) {
					holder.lineLayout.setVisibility(View.GONE);
				}else{
					holder.lineLayout.setVisibility(View.VISIBLE);
				}

				//存入选中按钮的文本：默认为第一个，或默认值、用户所选
				answers.put(((FormField)items.get(position)).getName(), ((RadioButton) holder.radioGroup.findViewById(holder.radioGroup.getCheckedRadioButtonId())).getText().toString());
				
				if (((FormField)items.get(position)).getRequired().equals("true")) {
					holder.nameView.setText("*" + ((FormField)items.get(position)).getName());
				}
				if (((FormField)items.get(position)).getRequired().equals("false")) {
					holder.nameView.setText(((FormField)items.get(position)).getName());
				}
			}
		} else if (((FormField)items.get(position)).getType().equals("dropdown")) {
			// Unlike a "radio" field, a "dropdown" field uses a spinner whatever its number of
			// options.
			String[] options = ((FormField)items.get(position)).getOptions().split(",");
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.drop_down_box_linearlayout, null);
				holder = new ViewHolder();
				holder.nameView = (TextView)convertView.findViewById(R.id.name_tv);
				holder.lineLayout = (LinearLayout) convertView.findViewById(R.id.line);
				holder.spinner = (Spinner) convertView.findViewById(R.id.spinner_linear);
				spinnerAdapter = new ArrayAdapter(context,android.R.layout.simple_spinner_item,options);
				spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				holder.spinner.setAdapter(spinnerAdapter);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (this.initialValues.get(((FormField)items.get(position)).getName()) != null) {
				for (int i = 0; i < options.length; i++) {
					if (this.initialValues.get(((FormField)items.get(position)).getName()).equals(options[i])) {
						holder.spinner.setSelection(i, true);
						answers.put(((FormField)items.get(position)).getName(), this.initialValues.get(((FormField)items.get(position)).getName()));
					}
				}
			}
			holder.spinner.setOnItemSelectedListener(new DropDownSpinnerListener(this, position, holder));
			
			if (items.size() == position + 1) {
				holder.lineLayout.setVisibility(View.GONE);
			}else{
				holder.lineLayout.setVisibility(View.VISIBLE);
			}

			if (((FormField)items.get(position)).getRequired().equals("true")) {
				holder.nameView.setText("*" + ((FormField)items.get(position)).getName());
			}
			if (((FormField)items.get(position)).getRequired().equals("false")) {
				holder.nameView.setText(((FormField)items.get(position)).getName());
			}
		} else if(((FormField)items.get(position)).getType().equals("image")){
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.imageview_linearlayout, null);
				holder = new ViewHolder();
				holder.nameView = (TextView)convertView.findViewById(R.id.name_tv);
				holder.lineLayout = (LinearLayout) convertView.findViewById(R.id.line);
				holder.imageView = (ImageView) convertView.findViewById(R.id.img_linear);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// With no default the ic_stub drawable is shown; any non-null default is cast to
			// Bitmap, so image defaults must be Bitmaps.
			if(this.initialValues.get(((FormField)items.get(position)).getName())==null){
				holder.imageView.setImageResource(R.drawable.ic_stub);
			}else{
				holder.imageView.setImageBitmap(((Bitmap)initialValues.get(((FormField)items.get(position)).getName())));
			}
			
			if (items.size() == position + 1) {
				holder.lineLayout.setVisibility(View.GONE);
			}else{
				holder.lineLayout.setVisibility(View.VISIBLE);
			}

			
			if (((FormField)items.get(position)).getRequired().equals("true")) {
				holder.nameView.setText("*" + ((FormField)items.get(position)).getName());
			}
			if (((FormField)items.get(position)).getRequired().equals("false")) {
				holder.nameView.setText(((FormField)items.get(position)).getName());
			}
		} else if (((FormField)items.get(position)).getType().equals("text")
				|| ((FormField)items.get(position)).getType().equals("email")
				|| ((FormField)items.get(position)).getType().equals("file")) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.text_linearlayout, null);
				holder = new ViewHolder();
				holder.nameView = (TextView)convertView.findViewById(R.id.name_tv);
				holder.lineLayout = (LinearLayout) convertView
						.findViewById(R.id.line);
				holder.textView = (EditText) convertView
						.findViewById(R.id.text_tv);
			
				
				// The styled hint is set only at inflate and only for a field whose name is the
				// empty string; rows for named fields keep the layout's hint.
				if(((FormField)items.get(position)).getName().equals("")){
					SpannableString ss = new SpannableString(context.getString(R.string.zhexinmin));//定义hint的值    
					AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);//设置字体大小 true表示单位是sp    
					ss.setSpan(ass, 0, ss.length(),     
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);   
					// SpannedString makes an immutable copy that keeps the 13sp span set across
					// the whole string.
					holder.textView.setHint(new SpannedString(ss));
				}
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The default is written into the EditText on every bind, so it replaces anything
			// typed before the row is bound again.
			if(this.initialValues.get(((FormField)items.get(position)).getName())!=null){
				String textFina = ((String)this.initialValues.get(((FormField)items.get(position)).getName()));
				if(textFina!=null){
					holder.textView.setText(textFina);
				}
			}

			if (items.size() == position + 1) {
				holder.lineLayout.setVisibility(View.GONE);
			}else{
				holder.lineLayout.setVisibility(View.VISIBLE);
			}

			// Stores whatever the EditText now holds: the default, earlier input, or "" for a
			// fresh row without a default.
			answers.put(((FormField)items.get(position)).getName(), holder.textView.getText().toString());
			
			holder.textView.addTextChangedListener(new TextInputWatcher(this, position));
			if (((FormField)items.get(position)).getRequired().equals("true")) {
				holder.nameView.setText("*" + ((FormField)items.get(position)).getName());
			}
			if (((FormField)items.get(position)).getRequired().equals("false")) {
				holder.nameView.setText(((FormField)items.get(position)).getName());
			}
		} else if (((FormField)items.get(position)).getType().equals("digits")
				|| ((FormField)items.get(position)).getType().equals("phone")) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.digits_linearlayout,
						null);
				holder = new ViewHolder();
				holder.nameView = (TextView)convertView.findViewById(R.id.name_tv);
				holder.lineLayout = (LinearLayout) convertView
						.findViewById(R.id.line);
				holder.digitsView = (EditText) convertView
						.findViewById(R.id.digits_tv);
				
				// Follows the same hint rule as the text branch, using the xiaopyo string
				// resource.
				if(((FormField)items.get(position)).getName().equals("")||((FormField)items.get(position)).getName().equals("")){
					SpannableString ss = new SpannableString(context.getString(R.string.xiaopyo));//定义hint的值    
					AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);//设置字体大小 true表示单位是sp    
					ss.setSpan(ass, 0, ss.length(),     
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);   
					holder.digitsView.setHint(new SpannedString(ss));
				}
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// As in the text branch, a String default overwrites the field's contents on each
			// bind.
			if(this.initialValues.get(((FormField)items.get(position)).getName())!=null){
				String digitsFina = ((String)this.initialValues.get(((FormField)items.get(position)).getName()));
				if(digitsFina!=null){
					holder.digitsView.setText(((String)this.initialValues.get(((FormField)items.get(position)).getName())));
				}
			}
			

			if (items.size() == position + 1) {
				holder.lineLayout.setVisibility(View.GONE);
			}else{
				holder.lineLayout.setVisibility(View.VISIBLE);
			}
			if (((FormField)items.get(position)).getRequired().equals("true")) {
				holder.nameView.setText("*" + ((FormField)items.get(position)).getName());
			}
			if (((FormField)items.get(position)).getRequired().equals("false")) {
				holder.nameView.setText(((FormField)items.get(position)).getName());
			}
			// Captured before the watcher below is added, so answers holds the field's text as
			// bound; for example, a default of "42" is stored as "42".
			answers.put(((FormField)items.get(position)).getName(), holder.digitsView.getText().toString());
			
			holder.digitsView.addTextChangedListener(new DigitsInputWatcher(this, position));
			
		}
		return convertView;
	}

}
