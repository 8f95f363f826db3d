/*
 * Keeps rich content as a vertical LinearLayout inside a ScrollView, with EditText boxes and
 * ImageViews whose tag holds the file path. mLastFocusEdit follows whichever box last gained
 * focus. insertImage splits that box's text at the cursor and puts the image, then a new box
 * holding the tail text, directly after it. buildEditData walks the children in layout order, so
 * the returned list matches what the user sees. The constructor always creates the first box, so
 * the layout never starts empty.
 */
package com.ixvevio.kdtg.richeditor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ixvevio.kdtg.R;
import com.ixvevio.kdtg.photo.util.Bimp;

/**
 * 图文编辑：竖排的文字框和图片。insertImage 把图片插在光标处（光标后的文字移到图片下面的新文字框），
 * buildEditData 按顺序取出文字和图片路径。
 */
public class RichTextEditor extends ScrollView {

	/** 一段内容：文字（inputStr）或图片（imagePath），另一个为 null */
	public static class EditData {
		public String inputStr;
		public String imagePath;
	}

	/**
	 * Passed to Bimp.decodeFile as the side limit for inserted pictures.
	 */
	private static final int IMAGE_MAX_SIDE = 1024;

	private final LinearLayout mAllLayout;
	/**
	 * Where the next insertImage splits; updated by each box's focus listener and after every
	 * insertion.
	 */
	private EditText mLastFocusEdit;

	public RichTextEditor(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Lets the content fill the viewport height even when there is little text.
		setFillViewport(true);
		mAllLayout = new LinearLayout(context);
		mAllLayout.setOrientation(LinearLayout.VERTICAL);
		addView(mAllLayout, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		EditText first = createEditText(context.getString(R.string.richeditor_hint));
		mAllLayout.addView(first, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		mLastFocusEdit = first;
	}

	private EditText createEditText(String hint) {
		final EditText edit = new EditText(getContext());
		edit.setBackgroundColor(Color.TRANSPARENT);
		// Keeps text at the top-left when the box is taller than its text.
		edit.setGravity(Gravity.TOP | Gravity.LEFT);
		edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		if (hint != null) edit.setHint(hint);
		edit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The listener captures its own box, so focus anywhere in the editor tells
				// insertImage where to split.
				if (hasFocus) mLastFocusEdit = edit;
			}
		});
		return edit;
	}

	/**
	 * 在光标处插入本机图片
	 * @throws IllegalArgumentException 文件不存在或不能读
	 */
	public void insertImage(String imagePath) {
		File f = imagePath == null ? null : new File(imagePath);
		if (f == null || !f.isFile() || !f.canRead()) {
			throw new IllegalArgumentException("cannot read " + imagePath);
		}
		Bitmap bmp = Bimp.decodeFile(imagePath, IMAGE_MAX_SIDE);
		// A file that exists but cannot be decoded is ignored without error, unlike a missing
		// file, which throws.
		if (bmp == null) return;

		EditText edit = mLastFocusEdit;
		// Guards against a remembered box that is no longer in the layout; the last box is used
		// then.
		if (edit == null || edit.getParent() != mAllLayout) {
			edit = lastEditText();
		}
		String text = edit.getText().toString();
		int cursor = edit.getSelectionStart();
		// No selection or an out-of-range index puts the image after all the text.
		if (cursor < 0 || cursor > text.length()) cursor = text.length();
		// Example: text "abcdef" with the cursor at 2 leaves "ab" here and moves "cdef" into the
		// new box below the image.
		String before = text.substring(0, cursor);
		String after = text.substring(cursor);
		edit.setText(before);

		int index = mAllLayout.indexOfChild(edit);
		// The image goes right after the split box and the new box right after the image, keeping
		// the text-image-text order.
		mAllLayout.addView(createImageView(imagePath, bmp), index + 1,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		EditText next = createEditText(null);
		next.setText(after);
		mAllLayout.addView(next, index + 2,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		next.requestFocus();
		// The cursor goes to the start of the tail text, so typing continues where the split
		// happened.
		next.setSelection(0);
		mLastFocusEdit = next;
	}

	private View createImageView(String imagePath, Bitmap bmp) {
		ImageView image = new ImageView(getContext());
		image.setTag(imagePath);
		image.setAdjustViewBounds(true);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setImageBitmap(bmp);
		return image;
	}

	private EditText lastEditText() {
		// Searches from the bottom so the last box is chosen; if there is none, a new box is
		// appended.
		for (int i = mAllLayout.getChildCount() - 1; i >= 0; i--) {
			View v = mAllLayout.getChildAt(i);
			if (v instanceof EditText) return (EditText) v;
		}
		EditText edit = createEditText(null);
		mAllLayout.addView(edit);
		return edit;
	}

	/** 按顺序取出内容：每个文字框一项（inputStr），每张图片一项（imagePath） */
	public List<EditData> buildEditData() {
		List<EditData> list = new ArrayList<EditData>();
		for (int i = 0; i < mAllLayout.getChildCount(); i++) {
			View v = mAllLayout.getChildAt(i);
			EditData data = new EditData();
			// Empty boxes also produce an entry with an empty string, so callers see a text item
			// between two consecutive images.
			if (v instanceof EditText) {
				data.inputStr = ((EditText) v).getText().toString();
			} else if (v.getTag() instanceof String) {
				data.imagePath = (String) v.getTag();
			} else {
				continue;
			}
			list.add(data);
		}
		return list;
	}
}
