/*
 * Shows a bitmap through a base matrix followed by a user matrix that holds pans and zooms.
 * applyScaleType fits the bitmap and widens the scale bounds. Gestures reach translateClamped and
 * zoomAround, which update the user matrix, push the combined matrix to the ImageView and recentre
 * the image. Animations are Runnables posted to a handler. Lifting the finger snaps the scale back
 * inside its bounds. currentScale holds the logical zoom apart from the matrix.
 */
package fr.pcsoft.wdjava.framework.ihm.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

/**
 * Vue avec une image qui gere les zoom
 */
public class ZoomImageView extends ImageView
{
	/**
	 * Duration in ms of the snap-back zoom run when a touch ends near a scale bound.
	 */
	private static final int SNAP_DURATION=50;
	/**
	 * Minimum fling speed on either axis, in the pixels per second GestureDetector reports, before
	 * a fling pans.
	 */
	static final int FLING_VELOCITY=800;
	static final int ZOOM_DURATION=300;
	private static final int DEFAULT_ANIMATION_DURATION=300;

	private static final String[] ERROR_MESSAGES = {
			decodeString(prepareKey("")),
			decodeString(prepareKey(""))
	};
	protected TouchMode touchMode=TouchMode.SIMPLE;
	boolean panEnabled=false;
	protected GestureDetector gestureDetector;
	boolean doubleTapZoomEnabled=false;

	/**
	 * baseMatrix holds the fit from applyScaleType; userMatrix holds gesture pans and zooms
	 * applied after it.
	 */
	private Matrix baseMatrix=new Matrix();
	private Matrix userMatrix=new Matrix();
	/**
	 * Reused buffer for the combined matrix, so getDisplayMatrix does not allocate on every frame.
	 */
	private Matrix workMatrix=null;
	protected float[] matrixValues=null;
	protected float maxScale=1f;
	protected float minScale=0.9f;
	protected float doubleTapScale=0.9f;
	protected float currentScale=1f;
	/**
	 * Margins inside minScale and maxScale; a touch that ends inside one snaps the scale to its
	 * inner edge.
	 */
	protected float minScaleStep=0.1f;
	protected float maxScaleStep=0.1f;
	protected Handler handler=null;

	/**
	 * listener des gestes
	 */
	protected GestureCallback listener=null;

	/**
	 * Constructeur de la vue
	 * 
	 * @param context
	 *        contexte
	 */
	public ZoomImageView(Context context)
	{
		super(context);
	}

	float easeOutCubic(float da,float ds,float cs,float de)
	{
		// Returns ds+cs*((da/de-1)^3+1). E.g. halfway through, (-0.5)^3+1 = 0.875, so 87.5% of the
		// change is covered.
		return (cs*(((da/de)-1)*((da/de)-1)*((da/de)-1)+1))+ds;
	}

	private float getMatrixValue(Matrix matrix,int valueIndex)
	{
		// The buffer is shared between calls, so each value is read straight after it is filled.
		if (matrixValues==null) matrixValues=new float[9];
		matrix.getValues(matrixValues);
		// An index outside the nine matrix values logs a message and yields 0 instead of throwing.
		if (valueIndex<0||valueIndex>=matrixValues.length)
		{
			DebugLog.info(ERROR_MESSAGES[0]);
			return 0f;
		}
		return matrixValues[valueIndex];
	}

	private void translate(float dx,float dy)
	{
		if (dx==0&&dy==0) return;
		if (userMatrix==null) userMatrix=new Matrix();
		userMatrix.postTranslate(dx,dy);
		setImageMatrix(getDisplayMatrix());
	} 

	private void scaleAt(float scale,float px,float py)
	{
		if (userMatrix==null) userMatrix=new Matrix();
		// postScale about (px,py) multiplies the existing scale, so callers pass a ratio, not an
		// absolute scale.
		userMatrix.postScale(scale,scale,px,py);
		setImageMatrix(getDisplayMatrix());
	}

	private void animateZoomToCenter(float newScale,int duration)
	{
		float px=getViewWidth()/2f;
		float py=getViewHeight()/2f;
		animateScale(newScale,px,py,duration);
	}

	private void correctPosition()
	{
		PointF center=getCenterOffset();
		if (center!=null&&(center.x!=0f||center.y!=0f))
		{
			translate(center.x,center.y);
		}
	}

	final float getCurrentScale()
	{
		// MSCALE_X equals the zoom because only postScale with equal factors and postTranslate
		// ever modify the user matrix.
		if (userMatrix!=null) return getMatrixValue(userMatrix,Matrix.MSCALE_X);
		return 1f;
	}
	/**
	 * Returns the shift that centres the image on an axis where it is smaller than the view, or
	 * closes an edge gap where it is larger; null without a bitmap.
	 */
	final PointF getCenterOffset()
	{
		RectF rect=getImageRect();
		if (rect==null) return null;

		float height=rect.height();
		float width=rect.width();
		int vh=getViewHeight();
		int vw=getWidth();
		PointF delta=new PointF();
		// E.g. view height 800 and image spanning 100 to 500: 400 < 800, so dy = (800-400)/2 - 100
		// = 100; a taller image with top at 30 gets dy = -30.
		if (height<vh)
			delta.y=((vh-height)/2)-rect.top;
		else if (rect.top>0)
			delta.y=-rect.top;
		else if (rect.bottom<vh)
			delta.y=vh-rect.bottom;

		if (width<vw)
			delta.x=((vw-width)/2)-rect.left;
		else if (rect.left>0)
			delta.x=-rect.left;
		else if (rect.right<vw)
			delta.x=vw-rect.right;
		return delta;
	}

	private final Bitmap getDrawableBitmap()
	{
		Drawable d=getDrawable();
		// Only BitmapDrawable content counts; any other drawable is treated as no image by the
		// geometry helpers.
		if (d==null||!(d instanceof BitmapDrawable)) return null;
		return ((BitmapDrawable)d).getBitmap();
	}

	/**
	 * Decode une chaine obfusquee
	 */
	private static String decodeString(char[] s)
	{
		int j=s.length;
		for (int i=0;i<j;i++)
		{
			char c=s[i];
			int xor=0x5;
			switch (i%xor)
			{
				case 0:
					c^=0x5B;
					break;
				case 1:
					c^=0x68;
					break;
				case 2:
					c^=0x08;
					break;
				case 3:
					c^=0x62;
					break;
				case 4:
					c^=0x5D;
					break;
			}
			s[i]=c;
		}
		return new String(s).intern();
	}
	private static char[] prepareKey(String str)
	{
		char[] key=str.toCharArray();
		if (key.length == 1) key[0]^=0x5D;
		return key;
	}

	private final Matrix getDisplayMatrix()
	{
		if (userMatrix==null) return baseMatrix;
		// Applies the base transform first and then the user transform, using postConcat on a copy
		// of base.
		if (workMatrix==null) workMatrix=new Matrix(baseMatrix);
		else workMatrix.set(baseMatrix);
		workMatrix.postConcat(userMatrix);
		return workMatrix;
	}

	public final GestureCallback getListener()
	{
		return listener;
	}

	/**
	 * Applique l'echelle en elargissant les bornes si necessaire
	 */
	public void setZoom(float scale)
	{
		RectF rect=getImageRect();
		// Without a bitmap the zoom is centred on the view
		if (rect==null) rect=new RectF(0,0,getWidth(),getViewHeight());
		// A scale outside the bounds moves that bound ten percent past it; e.g. setZoom(3) with
		// maxScale 2 sets maxScale to 3.3, then zooms to 3.
		if (scale<minScale)
			minScale=scale-scale*10f/100f;
		else if (scale>maxScale)
			maxScale=scale*10f/100f+scale;
		zoomAround(scale,rect.centerX(),rect.centerY());
	}

	protected void animateScale(float newScale,float px,float py,int animationDuration)
	{
		float currentScale=getCurrentScale();
		long now=System.currentTimeMillis();
		// Passes a per-millisecond step so ZoomAnimation can interpolate linearly from the current
		// matrix scale.
		getHandler().post(new ZoomAnimation(this,animationDuration,now,currentScale,(newScale-currentScale)/animationDuration,px,py));
	}
	protected void animateTranslate(float dx,float dy,int animationDuration)
	{
		long now=System.currentTimeMillis();
		getHandler().post(new PanAnimation(this,animationDuration,now,dx,dy));
	}

	public final void setMaxScalePercent(int maxScale)
	{
		// The percent is floored at 100, so maxScale is at least 1; e.g. 250 gives 2.5.
		if (maxScale<100) maxScale=100;
		this.maxScale=(float)maxScale/100;
	}
	protected int getTouchCount(MotionEvent e)
	{
		// Single-touch base behaviour; the multi-touch subclass returns the real pointer count.
		return 1;
	}

	public void setMode(TouchMode mode)
	{
		touchMode=mode;
		if (isGestureEnabled()) initGestureDetector();
	}
	public final void setListener(GestureCallback listener)
	{
		this.listener=listener;
	}

	public void setPanEnabled(boolean panEnabled)
	{
		this.panEnabled=panEnabled;
		// Enabling pan creates the detector even if setMode was never called.
		if (panEnabled) initGestureDetector();
	}

	protected void onScaleChanged(float newScale)
	{ 

	}
	/**
	 * Moves the image without pulling an edge inward past the view. An axis whose image already
	 * lies inside the view is frozen. A move that would open a gap is cut to the move that makes
	 * the edge flush, and correctPosition then recentres.
	 */
	protected void translateClamped(float dx,float dy)
	{
		RectF rect=getImageRect();
		if (rect!=null)
		{
			int height=getViewHeight();
			int width=getWidth();
			if (rect.top>=0&&rect.bottom<=height) dy=0;
			if (rect.left>=0&&rect.right<=width) dx=0;
			if (rect.top+dy>=0&&rect.bottom>height)
				dy=(int)(0-rect.top);
			if (rect.bottom+dy<=height&&rect.top<0)
				dy=(int)(height-rect.bottom);
			// E.g. width 500, image from -100 to 700 and dx 150: -100+150 = 50 ≥ 0, so dx becomes
			// 100 and the left edge lands on 0.
			if (rect.left+dx>=0)
				dx=(int)(0-rect.left);
			if (rect.right+dx<=width)
				dx=(int)(width-rect.right);
			translate(dx,dy);
			correctPosition();
		}
	}
	protected boolean isActionUp(MotionEvent event)
	{
		return event.getAction()==MotionEvent.ACTION_UP;
	}
	protected void zoomAround(float newScale,float px,float py)
	{
		// The clamped target becomes a ratio of the matrix scale, because scaleAt multiplies; e.g.
		// current 2 and target 3 give 1.5.
		newScale=Math.min(maxScale,Math.max(newScale,minScale));
		float currentScale=getCurrentScale();
		float multiplier=newScale/currentScale;
		scaleAt(multiplier,px,py);
		onScaleChanged(newScale);
		// Recentres afterwards, since scaling about an off-centre pivot can expose an edge.
		correctPosition();
	}

	public final int getViewWidth()
	{
		// Reads the layout params rather than the measured size, so it needs an explicit pixel
		// width.
		return getLayoutParams().width;
	}

	/**
	 * Resets both matrices. With gestures enabled and a bitmap, it scales the bitmap uniformly and
	 * centres it through the user matrix. With gestures disabled, it stretches the bitmap to the
	 * view through the base matrix.
	 */
	public final void applyScaleType(int scaleType)
	{
		float scale = 1.0f;
		baseMatrix.reset();
		if (userMatrix!=null) userMatrix.reset();
		if (isGestureEnabled())
		{
			Bitmap bitmap=getDrawableBitmap();
			if (bitmap!=null)
			{
				// E.g. view 400×800 and bitmap 800×800 give a width ratio of 0.5 and a height
				// ratio of 1.
				float widthScale=(float)getViewWidth()/bitmap.getWidth();
				float heightScale=(float)getViewHeight()/bitmap.getHeight();
				switch (scaleType)
				{
					// Codes 5 and 72 fit inside, 7 and 8 cover, 9 and 10 fit without enlarging,
					// and 67 and 78 keep natural size; other codes log and keep 1.
					case 5:
					case 72:
						scale=Math.min(widthScale,heightScale);
						break;
					case 7:
					case 8:
						scale=Math.max(widthScale,heightScale);
						break;
					case 9:
					case 10:
						scale=Math.min(1,Math.min(widthScale,heightScale));
						break;
					case 67:
					case 78:
						scale=1f;
						break;
					default:
						DebugLog.info(ERROR_MESSAGES[1]);
						break;
				}
				scaleAt(scale, 0, 0);
				// With the example above and scale 0.5, the image is 400×400 and shifts by (0,
				// 200).
				translate((getViewWidth()-(bitmap.getWidth()*scale))/2, (getViewHeight()-(bitmap.getHeight()*scale))/2);
				currentScale=scale;
				doubleTapScale=scale;
				// Each step is ten percent of the previous bound. E.g. minScale 0.9, maxScale 2
				// and fitted 0.5 give minScale 0.41 and maxScale 2.2.
				minScaleStep=minScale*10f/100f;
				maxScaleStep=maxScale*10f/100f;
				minScale=doubleTapScale-minScaleStep;
				maxScale+=maxScaleStep;
			}
		}
		else baseMatrix.setRectToRect(getBitmapRect(),getViewRect(),Matrix.ScaleToFit.FILL);
		setImageMatrix(getDisplayMatrix());
	}

	public final void setDoubleTapZoomEnabled(boolean doubleTapZoomEnabled)
	{
		this.doubleTapZoomEnabled=doubleTapZoomEnabled;
	}

	public final Handler getHandler2()
	{
		// Created on first use, so it binds to the looper of the thread that first calls it.
		if (handler==null)
			handler=new Handler();
		return handler;
	}

	public final void setMinScalePercent(int minScale)
	{
		// The percent is capped at 100, so minScale is at most 1.
		if (minScale>100) minScale=100;
		this.minScale=(float)minScale/100;
	}

	public void initGestureDetector()
	{
		if (gestureDetector==null) gestureDetector=new GestureDetector(getContext(),new TouchGestureListener(this),null);
	}

	public void clearMode()
	{
		// Affects only isGestureEnabled and the snap-back; an existing detector still receives
		// events.
		touchMode=TouchMode.AUCUN;
	}

	/**
	 * Libere les resources de la vue
	 */
	public void release()
	{
		// Matrix and gesture methods must not run after this, as baseMatrix is no longer set.
		baseMatrix=null;
		userMatrix=null;
		workMatrix=null;
		matrixValues=null;
		gestureDetector=null;
		handler=null;
		listener=null;
	}
	protected RectF getImageRect()
	{
		Bitmap drawableBitmap=getDrawableBitmap();
		if (drawableBitmap==null) return null;
		Matrix m=getDisplayMatrix();
		RectF rect=new RectF(0,0,drawableBitmap.getWidth(),drawableBitmap.getHeight());
		// Gives the image's on-screen rectangle in view coordinates.
		m.mapRect(rect);
		return rect;
	}

	public final int getViewHeight()
	{
		return getLayoutParams().height;
	}
	public final float getZoomLevel()
	{
		// Returns the logical scale, which can differ from the matrix scale that getCurrentScale
		// reads.
		return this.currentScale;
	}

	protected boolean isScaleInProgress()
	{
		return false;
	}

	protected RectF getBitmapRect()
	{
		Bitmap drawableBitmap=getDrawableBitmap();
		if (drawableBitmap==null) return new RectF();
		return new RectF(0,0,drawableBitmap.getWidth(),drawableBitmap.getHeight());
	}
	public final boolean isGestureEnabled()
	{
		return touchMode!=TouchMode.AUCUN;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The single-touch detector is bypassed during a pinch so scrolls do not compete with
		// scaling.
		if (!isScaleInProgress())
			if (gestureDetector!=null)
				gestureDetector.onTouchEvent(event);

		// On lift, a scale inside a margin is animated about the view centre to the margin's inner
		// edge; e.g. minScale 0.41 with step 0.09 snaps 0.45 up to 0.5.
		if (isActionUp(event)&&isGestureEnabled())
		{
			if (getCurrentScale()<minScale+minScaleStep)
				animateZoomToCenter(minScale+minScaleStep,SNAP_DURATION);
			else if (currentScale>maxScale-maxScaleStep)
				animateZoomToCenter(maxScale-maxScaleStep,SNAP_DURATION);
		}
		return super.onTouchEvent(event);
	}

	protected RectF getViewRect()
	{
		return new RectF(0,0,getViewWidth(),getViewHeight());
	}
}
