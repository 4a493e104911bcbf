package com.welrenia.android.lottemagicpass.sub;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.barcode.RGBtoYUVConverter;
import com.welrenia.android.lottemagicpass.base.BaseSubActivity;
import com.welrenia.android.lottemagicpass.model.MenuListModel;
import com.welrenia.android.lottemagicpass.model.StampTicketModel;
import com.welrenia.android.lottemagicpass.model.WebSwipeModel;
import com.welrenia.android.lottemagicpass.utils.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import net.lanlalix.mobile.fw.util.LayoutUtil;

// 지도 기능
public class MapActivity extends BaseSubActivity implements View.OnTouchListener {

    public final static String imageUrlKey = RGBtoYUVConverter.xorDecode("");
    public final static String xCoordKey = StampTicketModel.decodeString("");
    public final static String yCoordKey = RGBtoYUVConverter.xorDecode("");
    public final static String pinKey = StampTicketModel.decodeString("");

    public final static String titleKey = RGBtoYUVConverter.xorDecode("");
    public final static String locationKey = StampTicketModel.decodeString("");

    // intent 관련
    private Intent intent;

    private String imageUrl; // 지도 이미지 url
    private String xCoordText; // x 좌표
    private String yCoordText; // y 좌표

    private String nameText;
    private String mapTitle; // 상단 타이틀
    private String locationText; // 하단 위치정보

    // views
    private ViewGroup mapContent, pinTop;
    private ImageView mapImage, pinImage;
    private TextView nameView, locationView;

    // pin, distance 관련
    private PointF location;
    private PointF scaledLocation = new PointF(); // 실제 관계(scale 또는 drag)가 반영된 위치
    private PointF touchStart = new PointF(); // 이전에 터치된 위치
    private PointF midPoint = new PointF(); // zoom 기준 midpoint

    // other things
    private float bitmapScale;
    private int screenWidth, screenHeight;

    // touch listener 변수
    private int modeNone = 0;
    private int modeDrag = 1;
    private int modeZoom = 2;
    private int touchMode = modeNone;
    private float currentScale = 2.0F;

    // for some matrix
    private Matrix drawMatrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private Matrix startMatrix = new Matrix();
    private final RectF imageRect = new RectF();

    // zoom 시작 시 거리
    private float pinchStartDistance; // 초기 두 손가락 거리(zoom 동작에 사용)
    // allow zoom limited to 3X
    private float minScale = 1.0F;
    private float maxScale = 3.0F;

    private final float[] drawValues = new float[9];
    private final float[] savedValues = new float[9];

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);

        Logger.logInfo(StampTicketModel.decodeString(""), savedInstanceState.toString());

        // Restore UI state from the savedInstanceState.
        // This bundle has also been passed to onCreate.
        imageUrl = savedInstanceState.getString(imageUrlKey);
        xCoordText = savedInstanceState.getString(xCoordKey);
        yCoordText = savedInstanceState.getString(yCoordKey);

        nameText = savedInstanceState.getString(pinKey);
        mapTitle = savedInstanceState.getString(titleKey);
        locationText = savedInstanceState.getString(locationKey);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        LayoutUtil.autoResize(this.findViewById(R.id.titleWrap));

        intent = this.getIntent();
        if (intent == null)
            this.finish();

        // View 설정
        mapContent = this.findViewById(R.id.mapContent);
        pinImage = this.findViewById(R.id.mapPin);
        pinTop = this.findViewById(R.id.mapPinTop);


        // 이미지 url 값 받아오기
        imageUrl = intent.getStringExtra(imageUrlKey);
        xCoordText = intent.getStringExtra(xCoordKey);
        yCoordText = intent.getStringExtra(yCoordKey);
        nameText = intent.getStringExtra(pinKey);
        mapTitle = intent.getStringExtra(titleKey);
        locationText = intent.getStringExtra(locationKey);

        if (imageUrl == null) {
            this.finish();
            return;
        }

        imageUrl = imageUrl.replace(RGBtoYUVConverter.xorDecode(""), StampTicketModel.decodeString(""));

        Logger.logInfo(RGBtoYUVConverter.xorDecode(""), imageUrl + StampTicketModel.decodeString("") + xCoordText + RGBtoYUVConverter.xorDecode("") + yCoordText);

        if (xCoordText != null && yCoordText != null) {
            location = new PointF(Float.parseFloat(xCoordText), Float.parseFloat(yCoordText));
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        mapImage = this.findViewById(R.id.mapImg);
        mapImage.setOnTouchListener(this);

        nameView = this.findViewById(R.id.mapName);
        nameView.setText(nameText);

        locationView = this.findViewById(R.id.mapLocation);
        locationView.setText(locationText);

        Picasso.with(this).load(imageUrl).into(bitmapTarget);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        Logger.logInfo(StampTicketModel.decodeString(""),
                RGBtoYUVConverter.xorDecode("") + event.getX() + StampTicketModel.decodeString("") + event.getY() +
                        RGBtoYUVConverter.xorDecode("") + mapImage.getImageMatrix().toString() +
                        StampTicketModel.decodeString("") + getViewWidth(mapImage) + 		// image view width
                        RGBtoYUVConverter.xorDecode("") + getImageBounds(copyDrawMatrixToSaved())
        );


        if (v.getId() != R.id.mapImg)
            return false;

        int action = event.getAction();

        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN: // 드래그 시작

                // a pointer down event. record the matrix + the position of this event.
                startMatrix.set(drawMatrix);
                touchMode = modeDrag;
                touchStart.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE: // 이동 순간

                if (touchMode == modeDrag) { // a drag (or just a down)

                    float deltaX = event.getX() - touchStart.x; // how much this drag moved horizontally
                    float deltaY = event.getY() - touchStart.y; // how much this drag moved vertically
                    Logger.logInfo(RGBtoYUVConverter.xorDecode(""), deltaX + StampTicketModel.decodeString("") + deltaY);
                    drawMatrix.set(startMatrix);
                    drawMatrix.postTranslate(deltaX, deltaY);
                } else if (touchMode == modeZoom) { // a zoom

                    float pinchEndDistance = getPointerSpacing(event); // calculate the final distance between fingers.

                    if (pinchEndDistance > 10F) { // prevent from dividing by zero (plus, anything less than about 10 pixels is probably a mistake, anyway).

                        drawMatrix.set(startMatrix); // reset back to where we began the zoom.

                        float scalePercent = pinchEndDistance / pinchStartDistance; // how much percent it is more (or less) than before
                        Logger.logInfo(RGBtoYUVConverter.xorDecode(""), "" + scalePercent);
                        Logger.logInfo(StampTicketModel.decodeString(""), scalePercent + RGBtoYUVConverter.xorDecode("") + midPoint.x + StampTicketModel.decodeString("") + midPoint.y);
                        drawMatrix.postScale(scalePercent, scalePercent, midPoint.x, midPoint.y); // scale it by that percent with the midpoint
                    }
                }

                break;
            case MotionEvent.ACTION_UP: // 손가락 땐 후

                touchMode = modeNone;
                break;
            case MotionEvent.ACTION_POINTER_UP: // 여러 손가락 중 하나를 뗀 후

                touchMode = modeNone;
                break;
            case MotionEvent.ACTION_POINTER_DOWN: // 다른 손가락(두번째 손가락) 누른 후

                pinchStartDistance = getPointerSpacing(event); // get the starting distance between the two fingers
                Logger.logInfo(StampTicketModel.decodeString(""), "" + pinchStartDistance);
                if (pinchStartDistance > 10F) { // If there are less than 10 pixels between the fingers, then ignore it, or we'd be dividing by zero. (plus, that is too close together to be a real pinch anyway).

                    startMatrix.set(drawMatrix); // remember the zoom when it starts. This one stays put. We keep going back to it during movement, so it does not continue to zoom on the base of the last zoom.
                    setMidPoint(midPoint, event); // get the midpoint
                    touchMode = modeZoom; // the point of this is that it ignores 1 finger swipes, and prevents the mode from going back to None when "releasing" the fingers
                }

                break;
            default:
                break;
        }

        // 새로 계산한 matrix를 기반으로
        fitMatrixToView();

        return true;
    }
    // end onTouch()

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);

        Logger.logInfo(RGBtoYUVConverter.xorDecode(""), savedInstanceState.toString());

        savedInstanceState.putString(imageUrlKey, imageUrl);
        savedInstanceState.putString(xCoordKey, xCoordText);
        savedInstanceState.putString(yCoordKey, yCoordText);
        savedInstanceState.putString(pinKey, nameText);
        savedInstanceState.putString(titleKey, mapTitle);
        savedInstanceState.putString(locationKey, locationText);
    }

    @Override
    public void onResume() {

        super.onResume();

        if (mapTitle == null || "".equals(mapTitle))
            mapTitle = this.getString(R.string.map_title);
        titleText.setText(mapTitle);
    }

    private void fitMatrixToView() { // 경계선 지정 결정하기

        float dx = 0; // postTranslate x
        float dy = 0; // postTranslate y
        startMatrix.getValues(savedValues);
        drawMatrix.getValues(drawValues);
        currentScale = drawValues[Matrix.MSCALE_X];

        // scale 지정
        if (drawValues[Matrix.MSCALE_X] > maxScale) { // 확대를 제한

            Logger.logInfo(RGBtoYUVConverter.xorDecode(""), currentScale + StampTicketModel.decodeString("") + savedValues[Matrix.MTRANS_X] + RGBtoYUVConverter.xorDecode("") + savedValues[Matrix.MTRANS_Y]);
            drawValues[Matrix.MSCALE_X] = maxScale;
            drawValues[Matrix.MSCALE_Y] = maxScale;
            currentScale = maxScale;
            drawMatrix.set(savedMatrix);

            return;
        } else if (drawValues[Matrix.MSCALE_X] < minScale) { // 최소치

            drawValues[Matrix.MSCALE_X] = minScale;
            drawValues[Matrix.MSCALE_Y] = minScale;
            currentScale = minScale;
        }
        drawMatrix.setValues(drawValues);

        // view bounds와 image bound 차이
        int viewWidth = getViewWidth(mapImage); // image view(drawable 아님) width
        int viewHeight = getViewHeight(mapImage); // image view(drawable 아님) height
        RectF bounds = getImageBounds(copyDrawMatrixToSaved());
        if (bounds == null) {

            Log.e(StampTicketModel.decodeString(""), RGBtoYUVConverter.xorDecode(""));
            return;
        }
        float height = bounds.height();
        float width = bounds.width();

        // 수평
        if (width <= viewWidth)
            dx = ((viewWidth - width) / 2F) - bounds.left;
        else if (bounds.left > 0)
            dx = -bounds.left;
        else if (bounds.right < viewWidth)
            dx = viewWidth - bounds.right;

        // 수직
        if (height <= viewHeight)
            dy = ((viewHeight - height) / 2F) - bounds.top;
        else if (bounds.top > 0)
            dy = -bounds.top;
        else if (bounds.bottom < viewHeight)
            dy = viewHeight - bounds.bottom;

        Logger.logInfo(StampTicketModel.decodeString(""), "" +
                mapContent.getWidth() + RGBtoYUVConverter.xorDecode("") + mapImage.getMeasuredWidth() + StampTicketModel.decodeString("") +
                mapContent.getHeight() + RGBtoYUVConverter.xorDecode("") + mapImage.getMeasuredHeight() + StampTicketModel.decodeString("") + height + RGBtoYUVConverter.xorDecode("") +
                bounds.toString()
        );
        Logger.logInfo(StampTicketModel.decodeString(""), "" +
                drawMatrix.toString() + RGBtoYUVConverter.xorDecode("") +
                savedMatrix.toString() + StampTicketModel.decodeString("") +
                startMatrix.toString());
        Logger.logInfo(RGBtoYUVConverter.xorDecode(""), dx + StampTicketModel.decodeString("") + dy);

        drawMatrix.postTranslate(dx, dy); // drawMatrix에 필요한 만큼 경계선에서 벗어나지 않도록 보정(in pixel)
        Logger.logInfo(RGBtoYUVConverter.xorDecode(""), drawMatrix.toString() + StampTicketModel.decodeString("") + savedMatrix.toString() + RGBtoYUVConverter.xorDecode("") + startMatrix.toString());

        drawMatrix.getValues(drawValues);

        placePin(drawValues[Matrix.MTRANS_X], drawValues[Matrix.MTRANS_Y]);
        mapImage.setImageMatrix(copyDrawMatrixToSaved());
    }

    // Bitmap 구해오기
    public Target bitmapTarget = new Target() {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

            float bitmapWidth = bitmap.getWidth();
            bitmapScale = screenWidth / bitmapWidth;
            Logger.logInfo(MenuListModel.decodeString(""), WebSwipeModel.decodeString("") + bitmapScale + MenuListModel.decodeString("") + bitmap.getWidth());

            // 화면 너비에 맞춰서 scaling
            Bitmap mapBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, (int) (bitmap.getHeight() * (screenWidth / (float) bitmap.getWidth())), true);
            mapImage.setImageBitmap(mapBitmap);

            // 최초 한번 matrix 설정
            mapImage.post(new Runnable() {
                @Override
                public void run() {
                    drawMatrix = mapImage.getImageMatrix();
                    drawMatrix.postScale(currentScale, currentScale); // 비율 적용

                    float translateX = 0, translateY = 0;

                    if (location != null) {
                        location.set(location.x * bitmapScale, location.y * bitmapScale);
                        if (Math.abs(-location.x * currentScale) > screenWidth / 2) {
                            translateX = -location.x * currentScale + (screenWidth / 2);
                        }
                        if (Math.abs(-location.y * currentScale) > screenHeight / 2) {
                            translateY = -location.y * currentScale + (screenHeight / 2);
                        }
                    }
                    drawMatrix.postTranslate(translateX, translateY);

                    // ImageView.setScaleType()에서 ImageView.ScaleType.MATRIX여야 함
                    savedMatrix.set(drawMatrix);
                    fitMatrixToView();
                    mapImage.setImageMatrix(savedMatrix);
                }
            }); // end post()
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    // 기타 재사용 메소드
    // Matrix에서는 pixel 단위
    private RectF getImageBounds(Matrix matrix) { // mapImage의 width와 height가 bitmap width, height 의미

        if (mapImage != null && mapImage.getDrawable() != null) {

            int width = mapImage.getDrawable().getIntrinsicWidth();
            int height = mapImage.getDrawable().getIntrinsicHeight();
            imageRect.set(0, 0, width, height); // bound setting
            matrix.mapRect(imageRect); // matrix multiplying
            return imageRect;
        }
        return null;
    }

    private void placePin(float translateX, float translateY) {

        if (location == null)
            return;

        scaledLocation.set(location.x * currentScale, location.y * currentScale);
        Logger.logInfo(RGBtoYUVConverter.xorDecode(""), location.x + StampTicketModel.decodeString("") + location.y + RGBtoYUVConverter.xorDecode("") + scaledLocation.x + StampTicketModel.decodeString("") + scaledLocation.y);
        pinImage.setX(scaledLocation.x + translateX - pinImage.getWidth() / 2); // 확대 시 발생하는 translate 값에 따라 혹시라도 viewport 영역을 벗어나지 않게 하는 것
        pinImage.setY(scaledLocation.y + translateY - pinImage.getHeight());
        if (pinImage.getVisibility() != View.VISIBLE)
            pinImage.setVisibility(View.VISIBLE);
        Logger.logInfo(RGBtoYUVConverter.xorDecode(""), "" + pinImage.getX() + StampTicketModel.decodeString("") + pinImage.getY());

        pinTop.setX(pinImage.getX() + (pinImage.getWidth() / 2) - pinTop.getWidth() / 2);
        pinTop.setY(pinImage.getY() - pinTop.getHeight() - 3 * getResources().getDisplayMetrics().scaledDensity);
        if (pinTop.getVisibility() != View.VISIBLE)
            pinTop.setVisibility(View.VISIBLE);
        Logger.logInfo(RGBtoYUVConverter.xorDecode(""), "" + pinTop.getX() + StampTicketModel.decodeString("") + pinTop.getY());
    }

    public Matrix copyDrawMatrixToSaved() {
        savedMatrix.set(drawMatrix);
        Logger.logInfo(StampTicketModel.decodeString(""), drawMatrix.toString() + RGBtoYUVConverter.xorDecode("") + savedMatrix.toString() + StampTicketModel.decodeString("") + startMatrix.toString());
        return savedMatrix;
    }

    private float getPointerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    } // end getPointerSpacing()

    private void setMidPoint(PointF midPoint, MotionEvent event) {
        midPoint.set(
                (event.getX(0) + event.getX(1)) / 2F,
                (event.getY(0) + event.getY(1)) / 2F
        );
    } // end setMidPoint()

    private int getViewWidth(ImageView view) {
        if (view == null)
            return 0;

        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }

    private int getViewHeight(ImageView view) {
        if (view == null)
            return 0;

        return view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
    }
}
// end class MapActivity
