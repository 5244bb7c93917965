/*
 * Draws the ImageView's drawable clipped to a circle instead of letting ImageView draw it. onDraw
 * optionally fills the circle, then paints the bitmap through a scaled, centred BitmapShader, then
 * strokes the border on top. Border and fill settings come only from layout attributes. getBitmap
 * turns any drawable that is not a bitmap into a new bitmap on every draw.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalmerel.shoespedometer_base.R;

/**
 * 圆形头像：图片居中裁剪成圆形，可带边框（civ_border_width / civ_border_color，civ_border_overlay
 * 为 true 时边框压在图片上）和圆内底色（civ_fill_color）
 */
public class CircleImageView extends ImageView {

	private int borderWidth;
	private int borderColor = Color.BLACK;
	private boolean borderOverlay;
	private int fillColor = Color.TRANSPARENT;

	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();

	public CircleImageView(Context context) {
		// Built from code, the view keeps the field defaults: no border and a transparent fill.
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
		borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
		borderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, Color.BLACK);
		borderOverlay = a.getBoolean(R.styleable.CircleImageView_civ_border_overlay, false);
		fillColor = a.getColor(R.styleable.CircleImageView_civ_fill_color, Color.TRANSPARENT);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = getBitmap(getDrawable());
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// The circle fits inside the padded area but is centred on the whole view, so uneven
		// padding shrinks it without moving it.
		float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		if (radius <= 0) {
			return;
		}
		// Without overlay, the image shrinks by the border width so the border ring lies outside
		// it.
		float imageRadius = borderOverlay ? radius : radius - borderWidth;
		if (fillColor != Color.TRANSPARENT) {
			fillPaint.setColor(fillColor);
			canvas.drawCircle(cx, cy, imageRadius, fillPaint);
		}
		if (bitmap != null) {
			// CLAMP would stretch the edge pixels if the shader area passed the image edge, but
			// scaling by the short side always covers the circle.
			BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			// 按短边缩放到圆的直径，居中裁剪
			float scale = imageRadius * 2 / Math.min(bitmap.getWidth(), bitmap.getHeight());
			shaderMatrix.setScale(scale, scale);
			shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
			shader.setLocalMatrix(shaderMatrix);
			bitmapPaint.setShader(shader);
			canvas.drawCircle(cx, cy, imageRadius, bitmapPaint);
		}
		if (borderWidth > 0) {
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(borderWidth);
			borderPaint.setColor(borderColor);
			// A stroke is centred on its path, so drawing at radius - borderWidth/2 keeps it
			// inside the circle: with radius 60 and border 10, the ring covers 50 to 60.
			canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
		}
	}

	private Bitmap getBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables with no intrinsic size report -1 and are drawn into a 1x1 bitmap.
		int width = Math.max(1, drawable.getIntrinsicWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}
}
