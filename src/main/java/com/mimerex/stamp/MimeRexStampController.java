/*
 * Turns multi-finger touches into a store identifier in two ways: five touch points are matched by
 * shape against a local database, and taps on a 3x3 grid build a digit string that is sent to a
 * server. transferTouchEvent drives both, collecting touch points on down events and setting up
 * the grid and reading grid cells on up events. Results go to the MimeRexStampInterface callback,
 * and a server reply is also saved under "storeid" in the "MimeRexStamp" preferences. _iNumChecker
 * gates the flow: once a lookup or reply raises it, new downs are ignored until cleanUp resets it.
 */
package com.mimerex.stamp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.StrictMode;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Timer;

import unnamed.BombeDatabase;
import unnamed.ErrorTimerTask;
import unnamed.PostLogTask;
import unnamed.RetrieveTimerTask;
import unnamed.ResultCallback;
import unnamed.ServerClient;
import unnamed.TableSchema;
import unnamed.ToastHandler;

public class MimeRexStampController implements ResultCallback {
	/**
	 * Simple class name, used as the Log tag; getTag returns it for a given controller.
	 */
	private final String tag = getClass().getSimpleName();
	/**
	 * Digit string built by handleTouchPoint, one character per accepted lift. submitStore sends
	 * it as the server query once it reaches seven characters, and cleanUp empties it.
	 */
	private  String _strResult = "";
	/**
	 * Kept in the y-flipped coordinates made by TableSchema.flipY, so drawPoints flips it back
	 * before drawing. While it is null, later lifts are not passed to handleTouchPoint and no grid
	 * is drawn.
	 */
	private PointF _centerPoint = null;	// 座標軸の中心座標
	/**
	 * Distance from the centre to pointer 0, which is half the gap between the first two pointers.
	 * handleTouchPoint uses it as the width of a grid cell, and drawGrid uses it as the step
	 * between cells.
	 */
	private int _circleSize = -1;		// 七宝幅
	/**
	 * In radians. The value -1.0 only marks the reset state, because every read happens after
	 * _centerPoint has been set together with it.
	 */
	private Double _gridRotation = -1.0;
	private boolean _isTouchEnabled = true;	// タッチイベントを受け付けるか
	/**
	 * Holds the pending 140 ms RetrieveTimerTask between grid digits, or null when none is
	 * pending; handleTouchPoint schedules a new one only when it is null.
	 */
	private Timer _timer = null;
	/**
	 * Holds the pending 700 ms ErrorTimerTask started when a third pointer comes down. It is
	 * cancelled by each new down with three or more pointers, by recognition and by onResult.
	 */
	private Timer _timeOut = null;
	  /**
	   * drawPoints picks entries 0 to 4 by touch index, and drawGrid uses entries 0 to 2 as the
	   * ring colour of each grid row.
	   */
	  private int[] RINGCOLOR = {Color.BLACK, Color.RED, Color.BLUE, Color.GREEN, Color.MAGENTA};

	  /**
	   * Decides whether drawPoints draws anything and whether endConfirm copies touch points into
	   * shownPoints; setPointView sets it.
	   */
	  private boolean _isShowPoint = false;
	  private boolean isAccept = true;
	  /**
	   * Pointer count of the previous up event, or -1 after cleanUp. It is compared with the
	   * current count so the grid is set up only once, and to spot the lift that leaves one finger
	   * after two.
	   */
	  private int _iLastPointerCount = -1;
	  /**
	   * Down position of the pointer that made the count three; it becomes the first tap read on
	   * the grid.
	   */
	  private PointF _startPoint = null;
	  /**
	   * Position of pointer index 0 at the moment the count reached three. handleTouchPoint does
	   * not read a cell while this is null.
	   */
	  private PointF _endPoint = null;
	  /**
	   * Wall-clock time in ms of the gesture's first down, or -1 after cleanUp; handleTouchPoint
	   * measures the gesture's age from it.
	   */
	  private long _downTime = -1;
	  private boolean _isQuery = false;
	  /**
	   * Counts the database lookups and server replies delivered since the last cleanUp. Any
	   * non-zero value makes down events return at once and stops startNumberRecognition from
	   * running again.
	   */
	  private int _iNumChecker;
	  private int _iUpChecker;
	  private int _iDownChecker;
	  /**
	   * Read by startNumberRecognition, which waits until it is at least two.
	   */
	  private int _iTouchCount;		// 押下数と離した数の差
	  private Paint paint;
	  public Context context;
	  public MimeRexStampInterface callBack;
	  private String _resultStoreId = "";
	  private double angle1;
	  private double angle2;
	  private double angle3;
	  private double angle4;
	  private double angle5;
	  /**
	   * Raw screen positions (not flipped) of up to five touches, each more than 40 px from the
	   * others. startNumberRecognition reads entries 0 to 4.
	   */
	  private ArrayList touchPoints;
	  /**
	   * Copies of touchPoints made by endConfirm for drawing. cleanUp leaves them in place, so
	   * they stay on screen until clearPoints runs or the next endConfirm replaces them.
	   */
	  private ArrayList shownPoints;
	  private ArrayList distanceTable;	// 24通りの巡回順ごとの辺の長さ


/**
 * Builds an idle controller with empty lists. Results are delivered only after setCallback,
 * because every result path checks callBack for null.
 */
public MimeRexStampController(Context context)
  {
    new ToastHandler(this);
    this._strResult = "";
    this.context = context;
    this.paint = new Paint();
    this.callBack = null;
	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	StrictMode.setThreadPolicy(policy);
	_iNumChecker = 0;
	_resultStoreId = "";
	// bestOrder, distance, angle and the selectedPoint fields are declared further down the class.
	// The five selectedPoint objects are created here so cleanUp can zero them before any
	// recognition has run.
	bestOrder = 0;
	touchPoints = new ArrayList();
	shownPoints = new ArrayList();
	distance = new ArrayList();
	angle = new ArrayList();
	selectedPoint0 = new PointF();
	selectedPoint1 = new PointF();
	selectedPoint2 = new PointF();
	selectedPoint3 = new PointF();
	selectedPoint4 = new PointF();
}

/**
 * Static accessor for the log tag of the given controller.
 */
public static String getTag(MimeRexStampController controller)
{
	return controller.tag;
}

/**
 * コールバックの設定
 *
 * @param Callback 　コントロールからのcallback（MimeRexStampInterface）
 */
public final void setCallback(MimeRexStampInterface Callback)
{
	this.callBack = Callback;
}

/**
 * 結果の取得
 *
 */
public final String getStoreId()
{
	return this._resultStoreId;
}

/**
 * 内部データの初期化
 *
 */
public void cleanUp()
{
	// Resets the gesture state so the next down event starts fresh. This includes _iNumChecker,
	// and resetting it lets transferTouchEvent accept downs again. shownPoints, _resultStoreId and
	// the callback are left as they are.
	Log.d(tag, "cleanUp");
	_iNumChecker = 0;
	bestOrder = 0;
	touchPoints.clear();
	distance.clear();
	angle.clear();
	_centerPoint = null;
	_circleSize = -1;
	_gridRotation = -1.0;
	_strResult = "";
	_iLastPointerCount = -1;
	_startPoint = null;
	_endPoint = null;
	_downTime = -1;
	selectedPoint0.x = 0;
	selectedPoint0.y = 0;
	selectedPoint1.x = 0;
	selectedPoint1.y = 0;
	selectedPoint2.x = 0;
	selectedPoint2.y = 0;
	selectedPoint3.x = 0;
	selectedPoint3.y = 0;
	selectedPoint4.x = 0;
	selectedPoint4.y = 0;
}

/**
 * 取得した座標の削除(フラグがONの状態で取得した座標)
 *
 */
public final void clearPoints()
{
  // With _isShowPoint on, drawPoints has nothing from this list to draw until endConfirm fills it
  // again.
  shownPoints.clear();
}

/**
 * Entry point for the view's touch events. viewHeight is passed on to TableSchema.flipY to convert
 * between screen and grid coordinates. Down events gather points for shape recognition, while up
 * events set up the grid and read taps; after setTouchEnabled(false), every event is ignored.
 */
public void transferTouchEvent(MotionEvent event, int viewHeight)
{
  if (_isTouchEnabled == false) {
    return;
  }
  // All other actions are ignored.
  switch (event.getAction() & MotionEvent.ACTION_MASK)
  {
  // The first finger and every later finger arrive here.
  case MotionEvent.ACTION_DOWN:
  case MotionEvent.ACTION_POINTER_DOWN:
	  // A lookup or server reply has already been delivered for this gesture, so downs are ignored
	  // until cleanUp.
	  if (_iNumChecker > 0){
		  return;
	  }
	  // The count includes the pointer going down, so this is the third finger's down. Its index
	  // comes from getActionIndex, while index 0 gives the reference point.
	  if (event.getPointerCount() == 3){
		  int index = event.getActionIndex();
		  this._endPoint = new PointF(event.getX(0), event.getY(0));
		  this._startPoint = new PointF(event.getX(index), event.getY(index));
	  }
	  _iDownChecker++;
	  // From the third finger on, each down restarts the 700 ms timeout and passes the new
	  // position to getTouchPoints. Because the old timeout is cancelled first and a new one is
	  // made only when the field is null, at most one timeout is pending.
	  if(event.getPointerCount() > 2){
		cancelTimeOut();
		if(_timeOut == null){
		  _timeOut = new Timer();
		  _timeOut.schedule(new ErrorTimerTask(this), 700L);
		}
		getTouchPoints(event);
	  }
	  // Keeps the time of the gesture's first finger. A later POINTER_DOWN does not overwrite it
	  // unless cleanUp has reset it to -1.
	  if ((this._downTime == -1) || ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN)){
		  this._downTime = System.currentTimeMillis();
	  }
	  break;
  // ACTION_UP is the last finger leaving. Only this case adds to _iUpChecker, and it then runs the
  // same code as a POINTER_UP.
  case MotionEvent.ACTION_UP:
	  _iUpChecker++;
	  // 以下 ACTION_POINTER_UP と共通の処理
  case MotionEvent.ACTION_POINTER_UP:
    // The grid is set up only once. _iLastPointerCount holds the pointer count of the previous up event
    // (-1 after cleanUp), so a later up with three pointers falls to the else branch. This branch
    // also needs _startPoint, which is only set when a third pointer came down.
    if ((event.getPointerCount() == 3) && (this._iLastPointerCount < 3))
    {
        if(this._startPoint != null)
        {
          // Both grid-defining points are taken from pointer indexes 0 and 1 and flipped with
          // viewHeight, so the centre and rotation are in flipped coordinates.
          PointF centerP1 = TableSchema.flipY(new PointF(event.getX(0), event.getY(0)), viewHeight);
          PointF centerP2 = TableSchema.flipY(new PointF(event.getX(1), event.getY(1)), viewHeight);
          this._centerPoint = new PointF();
          this._centerPoint.x = ((centerP1.x + centerP2.x) / 2.0F);
          this._centerPoint.y = ((centerP1.y + centerP2.y) / 2.0F);
          // Worked example in flipped coordinates: pointer 0 at (100, 400) and pointer 1 at (300,
          // 400) give centre (200, 400), _circleSize 100, numberPoint0 (-100, 0), and a rotation
          // of pi + pi/2 = 3pi/2.
          this._circleSize = ((int)TableSchema.distance(centerP1, this._centerPoint));

          PointF numberPoint0 = new PointF(centerP1.x - this._centerPoint.x, centerP1.y - this._centerPoint.y);
          // _gridRotation is in radians: the direction from the centre to pointer 0, plus 90 degrees.
          this._gridRotation = (Math.atan2(numberPoint0.y, numberPoint0.x) + 1.5707963267948966D);

          // The third finger's own down position is read as the first tap, checked against the
          // _downTime and _endPoint recorded on the down events.
          handleTouchPoint(this._startPoint, viewHeight);
        }
    }
    else if (!(_centerPoint==null))
    {
    	// Each later lift reads the lifting pointer's position as the next tap.
    	handleTouchPoint(new PointF(event.getX(event.getActionIndex()),event.getY(event.getActionIndex())), viewHeight);
    }
    // After a result has been delivered, the lift from two fingers to one resets everything. A
    // count of 1 means the last finger's ACTION_UP, because getPointerCount still includes the
    // pointer being lifted, and the previous up event must have had a count of two.
    if ((_iNumChecker > 0) && (event.getPointerCount() == 1) && (this._iLastPointerCount == 2))
    {
    	Log.d(tag, "ACTION_POINTER_UP _iNumChecker :" + _iNumChecker);
    	cleanUp();
    }
    // Saved after the checks above, so that those checks compare against the previous up event.
    this._iLastPointerCount = event.getPointerCount();
	  break;
  }
}

/**
 * Reads one tap. It checks the gesture's age, maps the point into a grid cell and appends the
 * cell's digit to _strResult. It reports "Code06" instead when the tap is late, outside the grid,
 * on a corner cell, or when no reference point was recorded. Callers pass raw screen coordinates.
 */
private void handleTouchPoint(PointF point,
	    int viewHeight)
	  {
	    // Any pending 140 ms task is dropped first, so each accepted tap restarts that wait.
	    cancelTimer();
	    int n = -1;
	    // Age of the whole gesture, not of this tap. For example, a first finger down at t = 0 and
	    // a lift at t = 1500 ms give 1500, which is over the 1300 ms limit.
	    long diff = System.currentTimeMillis() - _downTime;
	    if (diff > 1300L)
	    {
	      // Without a callback, a late tap is dropped silently and no state is reset.
	      if (callBack != null)
	      {
	        callBack.callbackStoreID("Code06");
	        endConfirm();
	        cleanUp();
	      }
	    }
	    else if (this._centerPoint != null)
	    {
	    	// With no reference point, n stays -1, which leads to the "Code06" branch below.
	    	if (_endPoint == null){
	    		Log.d(tag, "firstPoint null");
	    	} else {
	    	      PointF point0 = this._endPoint;
	    	      TableSchema.distance(point0, point);

	   	      // flipY creates the point used here, which is then made relative to the centre.
	   	      PointF point1 = TableSchema.flipY(point, viewHeight);
	   	      point1.x -= _centerPoint.x;
	   	      point1.y -= _centerPoint.y;

	   	      // Rotating by -_gridRotation moves the touch into the grid's own frame. drawGrid rotates
	   	      // by +_gridRotation to go the other way.
	   	      PointF posDegree = TableSchema.rotate(-1.0D * _gridRotation.doubleValue(), point1);
		      // Shifting by 1.5 cells moves the 3x3 grid, which is centred on the origin, into the
		      // range 0 to 3 * _circleSize on both axes.
		      double newX = (posDegree.x + _circleSize * 1.5);
		      posDegree.x = ((float)newX);
		      double newY = (posDegree.y + _circleSize * 1.5);
		      posDegree.y = ((float)newY);

		      // 3x3 のマス目の番号を求める(四隅は無効、7 は 2 として扱う)
		      if ((posDegree.x > 3 * _circleSize) || (posDegree.x < 0) ||
		    	 	  (posDegree.y > 3 * _circleSize) || (posDegree.y < 0)) {
	    	      }else{
	    	      // Worked example with _circleSize 100: a point at (-120, 40) in the grid frame
	    	      // becomes (30, 190), so px = 0, mirrored to 2, and py = 1, giving cell 1 * 3 + 2
	    	      // = 5. A point outside 0..300 on either axis skips this block and leaves n at
	    	      // -1.
	    	      int px = (int)posDegree.x / _circleSize;
	    	      // Columns are mirrored, so cell numbers rise from higher x to lower x. This
	    	      // matches drawGrid, which steps x down by _circleSize.
	    	      px = 2 - px;
	    	      int py = (int)posDegree.y / _circleSize;
	    	      py = py * 3 + px;
	    	      int i = py;
	     	      // Corner cells leave n at -1 and lead to the "Code06" branch. Cell 7 is read as
	     	      // the digit 2, which matches the label drawGrid puts on it.
	     	      if ((i == 0) || (i == 2) || (i == 6) || (i == 8)){
	   	        } else if (i == 7){
	   	        	n=2;
	   	        }else{
	   	        	n=py;
	   	        }
	      }
	    	}
	      // n is -1 when the reference point is missing, the point is outside the grid, or it is
	      // on a corner cell.
	      if (n < 0)
	      {
	    	  if (callBack != null)
	    	  {
	    		        this.callBack.callbackStoreID("Code06");
	    		        endConfirm();
	    		        cleanUp();
	    		      }
	      } else {
	      // Each accepted tap adds one digit, so the query is sent on the seventh accepted tap.
	      this._strResult = (this._strResult + n);
	      if (this._strResult.length() >= 7){
	        submitStore();
	      }else{
	    	  // cancelTimer at the top of this method has already cleared the field, so a fresh
	    	  // 140 ms task is scheduled after this tap.
	    	  if (_timer == null){
	    		  _timer = new Timer();
	    		  _timer.schedule(new  RetrieveTimerTask(this), 140L);
	    	  }
	      }
	      }
	    }
	  }

	  /**
	   * Adds positions to touchPoints from a down event with three or more pointers, then updates
	   * the count of fingers down and tries recognition.
	   */
	  private void getTouchPoints(MotionEvent event){
		  final int index = event.getActionIndex();
		  // Position of the pointer that went down; it is used once the list already holds points.
		  final PointF tempPoint = new PointF(event.getX(index), event.getY(index));
		  System.currentTimeMillis();
		  // The first call stores every current pointer, so the two fingers that were down before
		  // the third are captured as well. Later calls add only the new pointer.
		  if (touchPoints.size()==0){
		  final int count = event.getPointerCount();
		  for (int i =0; i < count; i++){
			  final PointF point = new PointF(event.getX(i), event.getY(i));
			  if (isAcceptable(touchPoints, point)){
				  touchPoints.add(point);
			  }
		  }
		  } else if ((touchPoints.size() > 0)&&(touchPoints.size() < 5)){
			  // Adding stops at five points. A pointer 40 px or less from a stored point is
			  // skipped, so a finger landing near an earlier one is not counted twice.
			  if (isAcceptable(touchPoints, tempPoint)){
				  touchPoints.add(tempPoint);
			  }
		  }
		  _iTouchCount = _iDownChecker - _iUpChecker;
		  // Runs on every qualifying down; startNumberRecognition itself waits until five points
		  // are stored.
		  startNumberRecognition();
	  }
	  /**
	   * Rejects the point when any stored point is 40 px away or closer. For example, with (0, 0)
	   * stored, (30, 30) is 42.4 px away and is accepted, while (20, 30) is 36.1 px away and is
	   * rejected. An empty list accepts any point.
	   */
	  private static boolean isAcceptable(ArrayList touchPoints, PointF point) {
		  final double THRESHOLD = 40d;
		  boolean ans = true;
		  for (Iterator iterator = touchPoints.iterator(); iterator.hasNext();) {
			  PointF p = (PointF) iterator.next();
			  double distance = TableSchema.distance(p, point);
			  if (distance <= THRESHOLD) {
				  ans = false;
			  }
		  }
		  return ans;
	  }
	  /**
	   * Sends the grid digits through ServerClient.runAsync and passes this controller as the
	   * ResultCallback, the interface whose onResult is implemented below. Exceptions thrown while
	   * starting the call are printed and not rethrown. The return value is always the empty
	   * string.
	   */
	  private String requestForStoreId(String query)
	  {
		  // The 140 ms digit task is dropped here, so it cannot fire while the request is out.
		  cancelTimer();
		  try {
			  ServerClient.runAsync(query, this);
		  }
	  catch (Exception e)
	  {
		  e.printStackTrace();
	  }
		  return "";
	  }
	  /**
	   * Edge lengths and interior angles of the chosen loop; startNumberRecognition fills and
	   * sorts them, and cleanUp clears them.
	   */
	  private ArrayList distance;
	  private ArrayList angle;
	  /**
	   * 1-based index of the shortest visiting order, or 0 when no recognition has run.
	   */
	  private int bestOrder;
	  /**
	   * Recognises a five-point shape. It tries every order of visiting the points as a closed
	   * loop and keeps the one with the smallest perimeter. It then looks up that loop's five
	   * interior angles and five edge lengths, each sorted ascending, in BombeDatabase, and hands
	   * the result to the callback and a log task.
	   */
	  private void startNumberRecognition()
	  {
		  if (!isAccept)
		  {
			  return;
		  }
		  // Needs five stored points and at least two fingers counted as down.
		  if ((touchPoints.size() < 5) || (_iTouchCount < 2))
		  {
			  return;
		  }
		    // p1 to p5 hold the first five points in touch order, and the permutations below are
		    // written in terms of them.
		    this.p1 = ((PointF)touchPoints.get(0));
		    this.p2 = ((PointF)touchPoints.get(1));
		    this.p3 = ((PointF)touchPoints.get(2));
		    this.p4 = ((PointF)touchPoints.get(3));
		    this.p5 = ((PointF)touchPoints.get(4));
		    // Runs once per gesture, because _iNumChecker is raised below before the database
		    // call.
		    if (this._iNumChecker == 0)
		    {
		    	// 5点を巡る24通りの順序ごとに辺の長さを求め、周長が最小の順序を選ぶ
		    	double d1 = Math.sqrt(Math.pow(p2.x - p1.x, 2.0) + Math.pow(p2.y - p1.y, 2.0));
		    	double d2 = Math.sqrt(Math.pow(p3.x - p2.x, 2.0) + Math.pow(p3.y - p2.y, 2.0));
		    	double d3 = Math.sqrt(Math.pow(p4.x - p3.x, 2.0) + Math.pow(p4.y - p3.y, 2.0));
		    	double d4 = Math.sqrt(Math.pow(p5.x - p4.x, 2.0) + Math.pow(p5.y - p4.y, 2.0));
		    	double d5 = Math.sqrt(Math.pow(p1.x - p5.x, 2.0) + Math.pow(p1.y - p5.y, 2.0));
		    	ArrayList edgeLengths1 = new ArrayList();
		    	ArrayList edgeLengths2 = new ArrayList();
		    	ArrayList edgeLengths3 = new ArrayList();
		    	ArrayList edgeLengths4 = new ArrayList();
		    	ArrayList edgeLengths5 = new ArrayList();
		    	ArrayList edgeLengths6 = new ArrayList();
		    	ArrayList edgeLengths7 = new ArrayList();
		    	ArrayList edgeLengths8 = new ArrayList();
		    	ArrayList edgeLengths9 = new ArrayList();
		    	ArrayList edgeLengths10 = new ArrayList();
		    	ArrayList edgeLengths11 = new ArrayList();
		    	ArrayList edgeLengths12 = new ArrayList();
		    	ArrayList edgeLengths13 = new ArrayList();
		    	ArrayList edgeLengths14 = new ArrayList();
		    	ArrayList edgeLengths15 = new ArrayList();
		    	ArrayList edgeLengths16 = new ArrayList();
		    	ArrayList edgeLengths17 = new ArrayList();
		    	ArrayList edgeLengths18 = new ArrayList();
		    	ArrayList edgeLengths19 = new ArrayList();
		    	ArrayList edgeLengths20 = new ArrayList();
		    	ArrayList edgeLengths21 = new ArrayList();
		    	ArrayList edgeLengths22 = new ArrayList();
		    	ArrayList edgeLengths23 = new ArrayList();
		    	ArrayList edgeLengths24 = new ArrayList();
		    	distanceTable = new ArrayList();
		    	// Perimeter of the loop 1-2-3-4-5-1. Each edge list holds its edges in visiting
		    	// order and ends with the edge back to point 1.
		    	double totalLength1 = d1 + d2 + d3 + d4 + d5;
		    	edgeLengths1.add(d1);
		    	edgeLengths1.add(d2);
		    	edgeLengths1.add(d3);
		    	edgeLengths1.add(d4);
		    	edgeLengths1.add(d5);
		    	double d6 = Math.sqrt(Math.pow(p2.x - p1.x, 2.0) + Math.pow(p2.y - p1.y, 2.0));
		    	double d7 = Math.sqrt(Math.pow(p3.x - p2.x, 2.0) + Math.pow(p3.y - p2.y, 2.0));
		    	double d8 = Math.sqrt(Math.pow(p5.x - p3.x, 2.0) + Math.pow(p5.y - p3.y, 2.0));
		    	double d9 = Math.sqrt(Math.pow(p4.x - p5.x, 2.0) + Math.pow(p4.y - p5.y, 2.0));
		    	double d10 = Math.sqrt(Math.pow(p1.x - p4.x, 2.0) + Math.pow(p1.y - p4.y, 2.0));
		    	double totalLength2 = d6 + d7 + d8 + d9 + d10;
		    	edgeLengths2.add(d6);
		    	edgeLengths2.add(d7);
		    	edgeLengths2.add(d8);
		    	edgeLengths2.add(d9);
		    	edgeLengths2.add(d10);
		    	double d11 = Math.sqrt(Math.pow(p2.x - p1.x, 2.0) + Math.pow(p2.y - p1.y, 2.0));
		    	double d12 = Math.sqrt(Math.pow(p4.x - p2.x, 2.0) + Math.pow(p4.y - p2.y, 2.0));
		    	double d13 = Math.sqrt(Math.pow(p3.x - p4.x, 2.0) + Math.pow(p3.y - p4.y, 2.0));
		    	double d14 = Math.sqrt(Math.pow(p5.x - p3.x, 2.0) + Math.pow(p5.y - p3.y, 2.0));
		    	double d15 = Math.sqrt(Math.pow(p1.x - p5.x, 2.0) + Math.pow(p1.y - p5.y, 2.0));
		    	double totalLength3 = d11 + d12 + d13 + d14 + d15;
		    	edgeLengths3.add(d11);
		    	edgeLengths3.add(d12);
		    	edgeLengths3.add(d13);
		    	edgeLengths3.add(d14);
		    	edgeLengths3.add(d15);
		    	double d16 = Math.sqrt(Math.pow(p2.x - p1.x, 2.0) + Math.pow(p2.y - p1.y, 2.0));
		    	double d17 = Math.sqrt(Math.pow(p4.x - p2.x, 2.0) + Math.pow(p4.y - p2.y, 2.0));
		    	double d18 = Math.sqrt(Math.pow(p5.x - p4.x, 2.0) + Math.pow(p5.y - p4.y, 2.0));
		    	double d19 = Math.sqrt(Math.pow(p3.x - p5.x, 2.0) + Math.pow(p3.y - p5.y, 2.0));
		    	double d20 = Math.sqrt(Math.pow(p1.x - p3.x, 2.0) + Math.pow(p1.y - p3.y, 2.0));
		    	double totalLength4 = d16 + d17 + d18 + d19 + d20;
		    	edgeLengths4.add(d16);
		    	edgeLengths4.add(d17);
		    	edgeLengths4.add(d18);
		    	edgeLengths4.add(d19);
		    	edgeLengths4.add(d20);
		    	double d21 = Math.sqrt(Math.pow(p2.x - p1.x, 2.0) + Math.pow(p2.y - p1.y, 2.0));
		    	double d22 = Math.sqrt(Math.pow(p5.x - p2.x, 2.0) + Math.pow(p5.y - p2.y, 2.0));
		    	double d23 = Math.sqrt(Math.pow(p3.x - p5.x, 2.0) + Math.pow(p3.y - p5.y, 2.0));
		    	double d24 = Math.sqrt(Math.pow(p4.x - p3.x, 2.0) + Math.pow(p4.y - p3.y, 2.0));
		    	double d25 = Math.sqrt(Math.pow(p1.x - p4.x, 2.0) + Math.pow(p1.y - p4.y, 2.0));
		    	double totalLength5 = d21 + d22 + d23 + d24 + d25;
		    	edgeLengths5.add(d21);
		    	edgeLengths5.add(d22);
		    	edgeLengths5.add(d23);
		    	edgeLengths5.add(d24);
		    	edgeLengths5.add(d25);
		    	double d26 = Math.sqrt(Math.pow(p2.x - p1.x, 2.0) + Math.pow(p2.y - p1.y, 2.0));
		    	double d27 = Math.sqrt(Math.pow(p5.x - p2.x, 2.0) + Math.pow(p5.y - p2.y, 2.0));
		    	double d28 = Math.sqrt(Math.pow(p4.x - p5.x, 2.0) + Math.pow(p4.y - p5.y, 2.0));
		    	double d29 = Math.sqrt(Math.pow(p3.x - p4.x, 2.0) + Math.pow(p3.y - p4.y, 2.0));
		    	double d30 = Math.sqrt(Math.pow(p1.x - p3.x, 2.0) + Math.pow(p1.y - p3.y, 2.0));
		    	double totalLength6 = d26 + d27 + d28 + d29 + d30;
		    	edgeLengths6.add(d26);
		    	edgeLengths6.add(d27);
		    	edgeLengths6.add(d28);
		    	edgeLengths6.add(d29);
		    	edgeLengths6.add(d30);
		    	double d31 = Math.sqrt(Math.pow(p3.x - p1.x, 2.0) + Math.pow(p3.y - p1.y, 2.0));
		    	double d32 = Math.sqrt(Math.pow(p2.x - p3.x, 2.0) + Math.pow(p2.y - p3.y, 2.0));
		    	double d33 = Math.sqrt(Math.pow(p4.x - p2.x, 2.0) + Math.pow(p4.y - p2.y, 2.0));
		    	double d34 = Math.sqrt(Math.pow(p5.x - p4.x, 2.0) + Math.pow(p5.y - p4.y, 2.0));
		    	double d35 = Math.sqrt(Math.pow(p1.x - p5.x, 2.0) + Math.pow(p1.y - p5.y, 2.0));
		    	double totalLength7 = d31 + d32 + d33 + d34 + d35;
		    	edgeLengths7.add(d31);
		    	edgeLengths7.add(d32);
		    	edgeLengths7.add(d33);
		    	edgeLengths7.add(d34);
		    	edgeLengths7.add(d35);
		    	double d36 = Math.sqrt(Math.pow(p3.x - p1.x, 2.0) + Math.pow(p3.y - p1.y, 2.0));
		    	double d37 = Math.sqrt(Math.pow(p2.x - p3.x, 2.0) + Math.pow(p2.y - p3.y, 2.0));
		    	double d38 = Math.sqrt(Math.pow(p5.x - p2.x, 2.0) + Math.pow(p5.y - p2.y, 2.0));
		    	double d39 = Math.sqrt(Math.pow(p4.x - p5.x, 2.0) + Math.pow(p4.y - p5.y, 2.0));
		    	double d40 = Math.sqrt(Math.pow(p1.x - p4.x, 2.0) + Math.pow(p1.y - p4.y, 2.0));
		    	double totalLength8 = d36 + d37 + d38 + d39 + d40;
		    	edgeLengths8.add(d36);
		    	edgeLengths8.add(d37);
		    	edgeLengths8.add(d38);
		    	edgeLengths8.add(d39);
		    	edgeLengths8.add(d40);
		    	double d41 = Math.sqrt(Math.pow(p3.x - p1.x, 2.0) + Math.pow(p3.y - p1.y, 2.0));
		    	double d42 = Math.sqrt(Math.pow(p4.x - p3.x, 2.0) + Math.pow(p4.y - p3.y, 2.0));
		    	double d43 = Math.sqrt(Math.pow(p2.x - p4.x, 2.0) + Math.pow(p2.y - p4.y, 2.0));
		    	double d44 = Math.sqrt(Math.pow(p5.x - p2.x, 2.0) + Math.pow(p5.y - p2.y, 2.0));
		    	double d45 = Math.sqrt(Math.pow(p1.x - p5.x, 2.0) + Math.pow(p1.y - p5.y, 2.0));
		    	double totalLength9 = d41 + d42 + d43 + d44 + d45;
		    	edgeLengths9.add(d41);
		    	edgeLengths9.add(d42);
		    	edgeLengths9.add(d43);
		    	edgeLengths9.add(d44);
		    	edgeLengths9.add(d45);
		    	double d46 = Math.sqrt(Math.pow(p3.x - p1.x, 2.0) + Math.pow(p3.y - p1.y, 2.0));
		    	double d47 = Math.sqrt(Math.pow(p4.x - p3.x, 2.0) + Math.pow(p4.y - p3.y, 2.0));
		    	double d48 = Math.sqrt(Math.pow(p5.x - p4.x, 2.0) + Math.pow(p5.y - p4.y, 2.0));
		    	double d49 = Math.sqrt(Math.pow(p2.x - p5.x, 2.0) + Math.pow(p2.y - p5.y, 2.0));
		    	double d50 = Math.sqrt(Math.pow(p1.x - p2.x, 2.0) + Math.pow(p1.y - p2.y, 2.0));
		    	double totalLength10 = d46 + d47 + d48 + d49 + d50;
		    	edgeLengths10.add(d46);
		    	edgeLengths10.add(d47);
		    	edgeLengths10.add(d48);
		    	edgeLengths10.add(d49);
		    	edgeLengths10.add(d50);
		    	double d51 = Math.sqrt(Math.pow(p3.x - p1.x, 2.0) + Math.pow(p3.y - p1.y, 2.0));
		    	double d52 = Math.sqrt(Math.pow(p5.x - p3.x, 2.0) + Math.pow(p5.y - p3.y, 2.0));
		    	double d53 = Math.sqrt(Math.pow(p2.x - p5.x, 2.0) + Math.pow(p2.y - p5.y, 2.0));
		    	double d54 = Math.sqrt(Math.pow(p4.x - p2.x, 2.0) + Math.pow(p4.y - p2.y, 2.0));
		    	double d55 = Math.sqrt(Math.pow(p1.x - p4.x, 2.0) + Math.pow(p1.y - p4.y, 2.0));
		    	double totalLength11 = d51 + d52 + d53 + d54 + d55;
		    	edgeLengths11.add(d51);
		    	edgeLengths11.add(d52);
		    	edgeLengths11.add(d53);
		    	edgeLengths11.add(d54);
		    	edgeLengths11.add(d55);
		    	double d56 = Math.sqrt(Math.pow(p3.x - p1.x, 2.0) + Math.pow(p3.y - p1.y, 2.0));
		    	double d57 = Math.sqrt(Math.pow(p5.x - p3.x, 2.0) + Math.pow(p5.y - p3.y, 2.0));
		    	double d58 = Math.sqrt(Math.pow(p4.x - p5.x, 2.0) + Math.pow(p4.y - p5.y, 2.0));
		    	double d59 = Math.sqrt(Math.pow(p2.x - p4.x, 2.0) + Math.pow(p2.y - p4.y, 2.0));
		    	double d60 = Math.sqrt(Math.pow(p1.x - p2.x, 2.0) + Math.pow(p1.y - p2.y, 2.0));
		    	double totalLength12 = d56 + d57 + d58 + d59 + d60;
		    	edgeLengths12.add(d56);
		    	edgeLengths12.add(d57);
		    	edgeLengths12.add(d58);
		    	edgeLengths12.add(d59);
		    	edgeLengths12.add(d60);
		    	double d61 = Math.sqrt(Math.pow(p4.x - p1.x, 2.0) + Math.pow(p4.y - p1.y, 2.0));
		    	double d62 = Math.sqrt(Math.pow(p2.x - p4.x, 2.0) + Math.pow(p2.y - p4.y, 2.0));
		    	double d63 = Math.sqrt(Math.pow(p3.x - p2.x, 2.0) + Math.pow(p3.y - p2.y, 2.0));
		    	double d64 = Math.sqrt(Math.pow(p5.x - p3.x, 2.0) + Math.pow(p5.y - p3.y, 2.0));
		    	double d65 = Math.sqrt(Math.pow(p1.x - p5.x, 2.0) + Math.pow(p1.y - p5.y, 2.0));
		    	double totalLength13 = d61 + d62 + d63 + d64 + d65;
		    	edgeLengths13.add(d61);
		    	edgeLengths13.add(d62);
		    	edgeLengths13.add(d63);
		    	edgeLengths13.add(d64);
		    	edgeLengths13.add(d65);
		    	double d66 = Math.sqrt(Math.pow(p4.x - p1.x, 2.0) + Math.pow(p4.y - p1.y, 2.0));
		    	double d67 = Math.sqrt(Math.pow(p2.x - p4.x, 2.0) + Math.pow(p2.y - p4.y, 2.0));
		    	double d68 = Math.sqrt(Math.pow(p5.x - p2.x, 2.0) + Math.pow(p5.y - p2.y, 2.0));
		    	double d69 = Math.sqrt(Math.pow(p5.x - p3.x, 2.0) + Math.pow(p5.y - p3.y, 2.0));
		    	double d70 = Math.sqrt(Math.pow(p1.x - p3.x, 2.0) + Math.pow(p1.y - p3.y, 2.0));
		    	double totalLength14 = d66 + d67 + d68 + d69 + d70;
		    	edgeLengths14.add(d66);
		    	edgeLengths14.add(d67);
		    	edgeLengths14.add(d68);
		    	edgeLengths14.add(d69);
		    	edgeLengths14.add(d70);
		    	double d71 = Math.sqrt(Math.pow(p4.x - p1.x, 2.0) + Math.pow(p4.y - p1.y, 2.0));
		    	double d72 = Math.sqrt(Math.pow(p3.x - p4.x, 2.0) + Math.pow(p3.y - p4.y, 2.0));
		    	double d73 = Math.sqrt(Math.pow(p3.x - p2.x, 2.0) + Math.pow(p3.y - p2.y, 2.0));
		    	double d74 = Math.sqrt(Math.pow(p5.x - p2.x, 2.0) + Math.pow(p5.y - p2.y, 2.0));
		    	double d75 = Math.sqrt(Math.pow(p1.x - p5.x, 2.0) + Math.pow(p1.y - p5.y, 2.0));
		    	double totalLength15 = d71 + d72 + d73 + d74 + d75;
		    	edgeLengths15.add(d71);
		    	edgeLengths15.add(d72);
		    	edgeLengths15.add(d73);
		    	edgeLengths15.add(d74);
		    	edgeLengths15.add(d75);
		    	double d76 = Math.sqrt(Math.pow(p4.x - p1.x, 2.0) + Math.pow(p4.y - p1.y, 2.0));
		    	double d77 = Math.sqrt(Math.pow(p3.x - p4.x, 2.0) + Math.pow(p3.y - p4.y, 2.0));
		    	double d78 = Math.sqrt(Math.pow(p5.x - p3.x, 2.0) + Math.pow(p5.y - p3.y, 2.0));
		    	double d79 = Math.sqrt(Math.pow(p2.x - p5.x, 2.0) + Math.pow(p2.y - p5.y, 2.0));
		    	double d80 = Math.sqrt(Math.pow(p1.x - p2.x, 2.0) + Math.pow(p1.y - p2.y, 2.0));
		    	double totalLength16 = d76 + d77 + d78 + d79 + d80;
		    	edgeLengths16.add(d76);
		    	edgeLengths16.add(d77);
		    	edgeLengths16.add(d78);
		    	edgeLengths16.add(d79);
		    	edgeLengths16.add(d80);
		    	double d81 = Math.sqrt(Math.pow(p4.x - p1.x, 2.0) + Math.pow(p4.y - p1.y, 2.0));
		    	double d82 = Math.sqrt(Math.pow(p5.x - p4.x, 2.0) + Math.pow(p5.y - p4.y, 2.0));
		    	double d83 = Math.sqrt(Math.pow(p2.x - p5.x, 2.0) + Math.pow(p2.y - p5.y, 2.0));
		    	double d84 = Math.sqrt(Math.pow(p3.x - p2.x, 2.0) + Math.pow(p3.y - p2.y, 2.0));
		    	double d85 = Math.sqrt(Math.pow(p1.x - p3.x, 2.0) + Math.pow(p1.y - p3.y, 2.0));
		    	double totalLength17 = d81 + d82 + d83 + d84 + d85;
		    	edgeLengths17.add(d81);
		    	edgeLengths17.add(d82);
		    	edgeLengths17.add(d83);
		    	edgeLengths17.add(d84);
		    	edgeLengths17.add(d85);
		    	double d86 = Math.sqrt(Math.pow(p4.x - p1.x, 2.0) + Math.pow(p4.y - p1.y, 2.0));
		    	double d87 = Math.sqrt(Math.pow(p5.x - p4.x, 2.0) + Math.pow(p5.y - p4.y, 2.0));
		    	double d88 = Math.sqrt(Math.pow(p3.x - p5.x, 2.0) + Math.pow(p3.y - p5.y, 2.0));
		    	double d89 = Math.sqrt(Math.pow(p2.x - p3.x, 2.0) + Math.pow(p2.y - p3.y, 2.0));
		    	double d90 = Math.sqrt(Math.pow(p1.x - p2.x, 2.0) + Math.pow(p1.y - p2.y, 2.0));
		    	double totalLength18 = d86 + d87 + d88 + d89 + d90;
		    	edgeLengths18.add(d86);
		    	edgeLengths18.add(d87);
		    	edgeLengths18.add(d88);
		    	edgeLengths18.add(d89);
		    	edgeLengths18.add(d90);
		    	double d91 = Math.sqrt(Math.pow(p5.x - p1.x, 2.0) + Math.pow(p5.y - p1.y, 2.0));
		    	double d92 = Math.sqrt(Math.pow(p2.x - p5.x, 2.0) + Math.pow(p2.y - p5.y, 2.0));
		    	double d93 = Math.sqrt(Math.pow(p3.x - p2.x, 2.0) + Math.pow(p3.y - p2.y, 2.0));
		    	double d94 = Math.sqrt(Math.pow(p4.x - p3.x, 2.0) + Math.pow(p4.y - p3.y, 2.0));
		    	double d95 = Math.sqrt(Math.pow(p1.x - p4.x, 2.0) + Math.pow(p1.y - p4.y, 2.0));
		    	double totalLength19 = d91 + d92 + d93 + d94 + d95;
		    	edgeLengths19.add(d91);
		    	edgeLengths19.add(d92);
		    	edgeLengths19.add(d93);
		    	edgeLengths19.add(d94);
		    	edgeLengths19.add(d95);
		    	double d96 = Math.sqrt(Math.pow(p5.x - p1.x, 2.0) + Math.pow(p5.y - p1.y, 2.0));
		    	double d97 = Math.sqrt(Math.pow(p2.x - p5.x, 2.0) + Math.pow(p2.y - p5.y, 2.0));
		    	double d98 = Math.sqrt(Math.pow(p4.x - p2.x, 2.0) + Math.pow(p4.y - p2.y, 2.0));
		    	double d99 = Math.sqrt(Math.pow(p3.x - p4.x, 2.0) + Math.pow(p3.y - p4.y, 2.0));
		    	double d100 = Math.sqrt(Math.pow(p1.x - p3.x, 2.0) + Math.pow(p1.y - p3.y, 2.0));
		    	double totalLength20 = d96 + d97 + d98 + d99 + d100;
		    	edgeLengths20.add(d96);
		    	edgeLengths20.add(d97);
		    	edgeLengths20.add(d98);
		    	edgeLengths20.add(d99);
		    	edgeLengths20.add(d100);
		    	double d101 = Math.sqrt(Math.pow(p5.x - p1.x, 2.0) + Math.pow(p5.y - p1.y, 2.0));
		    	double d102 = Math.sqrt(Math.pow(p3.x - p5.x, 2.0) + Math.pow(p3.y - p5.y, 2.0));
		    	double d103 = Math.sqrt(Math.pow(p2.x - p3.x, 2.0) + Math.pow(p2.y - p3.y, 2.0));
		    	double d104 = Math.sqrt(Math.pow(p4.x - p2.x, 2.0) + Math.pow(p4.y - p2.y, 2.0));
		    	double d105 = Math.sqrt(Math.pow(p1.x - p4.x, 2.0) + Math.pow(p1.y - p4.y, 2.0));
		    	double totalLength21 = d101 + d102 + d103 + d104 + d105;
		    	edgeLengths21.add(d101);
		    	edgeLengths21.add(d102);
		    	edgeLengths21.add(d103);
		    	edgeLengths21.add(d104);
		    	edgeLengths21.add(d105);
		    	double d106 = Math.sqrt(Math.pow(p5.x - p1.x, 2.0) + Math.pow(p5.y - p1.y, 2.0));
		    	double d107 = Math.sqrt(Math.pow(p3.x - p5.x, 2.0) + Math.pow(p3.y - p5.y, 2.0));
		    	double d108 = Math.sqrt(Math.pow(p4.x - p3.x, 2.0) + Math.pow(p4.y - p3.y, 2.0));
		    	double d109 = Math.sqrt(Math.pow(p2.x - p4.x, 2.0) + Math.pow(p2.y - p4.y, 2.0));
		    	double d110 = Math.sqrt(Math.pow(p1.x - p2.x, 2.0) + Math.pow(p1.y - p2.y, 2.0));
		    	double totalLength22 = d106 + d107 + d108 + d109 + d110;
		    	edgeLengths22.add(d106);
		    	edgeLengths22.add(d107);
		    	edgeLengths22.add(d108);
		    	edgeLengths22.add(d109);
		    	edgeLengths22.add(d110);
		    	double d111 = Math.sqrt(Math.pow(p5.x - p1.x, 2.0) + Math.pow(p5.y - p1.y, 2.0));
		    	double d112 = Math.sqrt(Math.pow(p4.x - p5.x, 2.0) + Math.pow(p4.y - p5.y, 2.0));
		    	double d113 = Math.sqrt(Math.pow(p2.x - p4.x, 2.0) + Math.pow(p2.y - p4.y, 2.0));
		    	double d114 = Math.sqrt(Math.pow(p3.x - p2.x, 2.0) + Math.pow(p3.y - p2.y, 2.0));
		    	double d115 = Math.sqrt(Math.pow(p1.x - p3.x, 2.0) + Math.pow(p1.y - p3.y, 2.0));
		    	double totalLength23 = d111 + d112 + d113 + d114 + d115;
		    	edgeLengths23.add(d111);
		    	edgeLengths23.add(d112);
		    	edgeLengths23.add(d113);
		    	edgeLengths23.add(d114);
		    	edgeLengths23.add(d115);
		    	double d116 = Math.sqrt(Math.pow(p5.x - p1.x, 2.0) + Math.pow(p5.y - p1.y, 2.0));
		    	double d117 = Math.sqrt(Math.pow(p4.x - p5.x, 2.0) + Math.pow(p4.y - p5.y, 2.0));
		    	double d118 = Math.sqrt(Math.pow(p3.x - p4.x, 2.0) + Math.pow(p3.y - p4.y, 2.0));
		    	double d119 = Math.sqrt(Math.pow(p2.x - p3.x, 2.0) + Math.pow(p2.y - p3.y, 2.0));
		    	double d120 = Math.sqrt(Math.pow(p1.x - p2.x, 2.0) + Math.pow(p1.y - p2.y, 2.0));
		    	double totalLength24 = d116 + d117 + d118 + d119 + d120;
		    	edgeLengths24.add(d116);
		    	edgeLengths24.add(d117);
		    	edgeLengths24.add(d118);
		    	edgeLengths24.add(d119);
		    	edgeLengths24.add(d120);
		    	distanceTable.add(edgeLengths1);
		    	distanceTable.add(edgeLengths2);
		    	distanceTable.add(edgeLengths3);
		    	distanceTable.add(edgeLengths4);
		    	distanceTable.add(edgeLengths5);
		    	distanceTable.add(edgeLengths6);
		    	distanceTable.add(edgeLengths7);
		    	distanceTable.add(edgeLengths8);
		    	distanceTable.add(edgeLengths9);
		    	distanceTable.add(edgeLengths10);
		    	distanceTable.add(edgeLengths11);
		    	distanceTable.add(edgeLengths12);
		    	distanceTable.add(edgeLengths13);
		    	distanceTable.add(edgeLengths14);
		    	distanceTable.add(edgeLengths15);
		    	distanceTable.add(edgeLengths16);
		    	distanceTable.add(edgeLengths17);
		    	distanceTable.add(edgeLengths18);
		    	distanceTable.add(edgeLengths19);
		    	distanceTable.add(edgeLengths20);
		    	distanceTable.add(edgeLengths21);
		    	distanceTable.add(edgeLengths22);
		    	distanceTable.add(edgeLengths23);
		    	distanceTable.add(edgeLengths24);
		    	// The strict comparisons keep the earliest order when totals tie. For five points
		    	// touched in order around a circle, order 1 is the plain perimeter and every
		    	// crossing order is longer. Order 24 is the same loop reversed and has the same
		    	// total, so bestOrder stays 1.
		    	bestOrder = 1;
		      double minLength = totalLength1;
		      if (minLength > totalLength2) {
		        bestOrder = 2;
		        minLength = totalLength2;
		      }
		      if (minLength > totalLength3) {
		        bestOrder = 3;
		        minLength = totalLength3;
		      }
		      if (minLength > totalLength4) {
		          bestOrder = 4;
		          minLength = totalLength4;
		        }
		      if (minLength > totalLength5) {
		          bestOrder = 5;
		          minLength = totalLength5;
		        }
		      if (minLength > totalLength6) {
		          bestOrder = 6;
		          minLength = totalLength6;
		        }
		      if (minLength > totalLength7) {
		          bestOrder = 7;
		          minLength = totalLength7;
		        }
		      if (minLength > totalLength8) {
		          bestOrder = 8;
		          minLength = totalLength8;
		        }
		      if (minLength > totalLength9) {
		          bestOrder = 9;
		          minLength = totalLength9;
		        }
		      if (minLength > totalLength10) {
		          bestOrder = 10;
		          minLength = totalLength10;
		        }
		      if (minLength > totalLength11) {
		          bestOrder = 11;
		          minLength = totalLength11;
		        }
		      if (minLength > totalLength12) {
		          bestOrder = 12;
		          minLength = totalLength12;
		        }
		      if (minLength > totalLength13) {
		          bestOrder = 13;
		          minLength = totalLength13;
		        }
		      if (minLength > totalLength14) {
		          bestOrder = 14;
		          minLength = totalLength14;
		        }
		      if (minLength > totalLength15) {
		          bestOrder = 15;
		          minLength = totalLength15;
		        }
		      if (minLength > totalLength16) {
		          bestOrder = 16;
		          minLength = totalLength16;
		        }
		      if (minLength > totalLength17) {
		          bestOrder = 17;
		          minLength = totalLength17;
		        }
		      if (minLength > totalLength18) {
		          bestOrder = 18;
		          minLength = totalLength18;
		        }
		      if (minLength > totalLength19) {
		          bestOrder = 19;
		          minLength = totalLength19;
		        }
		      if (minLength > totalLength20) {
		          bestOrder = 20;
		          minLength = totalLength20;
		        }
		      if (minLength > totalLength21) {
		          bestOrder = 21;
		          minLength = totalLength21;
		        }
		      if (minLength > totalLength22) {
		          bestOrder = 22;
		          minLength = totalLength22;
		        }
		      if (minLength > totalLength23) {
		          bestOrder = 23;
		          minLength = totalLength23;
		        }
		      if (minLength > totalLength24) {
		          bestOrder = 24;
		        }
		      ArrayList order1 = new ArrayList();
		      ArrayList order2 = new ArrayList();
		      ArrayList order3 = new ArrayList();
		      ArrayList order4 = new ArrayList();
		      ArrayList order5 = new ArrayList();
		      order1.add(1);
		      order1.add(2);
		      order1.add(3);
		      order1.add(4);
		      order1.add(5);
		      order2.add(1);
		      order2.add(2);
		      order2.add(3);
		      order2.add(5);
		      order2.add(4);
		      order3.add(1);
		      order3.add(2);
		      order3.add(4);
		      order3.add(3);
		      order3.add(5);
		      order4.add(1);
		      order4.add(2);
		      order4.add(4);
		      order4.add(5);
		      order4.add(3);
		      order5.add(1);
		      order5.add(2);
		      order5.add(5);
		      order5.add(3);
		      order5.add(4);
		      ArrayList order6 = new ArrayList();
		      order6.add(1);
		      order6.add(2);
		      order6.add(5);
		      order6.add(4);
		      order6.add(3);
		      ArrayList order7 = new ArrayList();
		      order7.add(1);
		      order7.add(3);
		      order7.add(2);
		      order7.add(4);
		      order7.add(5);
		      ArrayList order8 = new ArrayList();
		      order8.add(1);
		      order8.add(3);
		      order8.add(2);
		      order8.add(5);
		      order8.add(4);
		      ArrayList order9 = new ArrayList();
		      order9.add(1);
		      order9.add(3);
		      order9.add(4);
		      order9.add(2);
		      order9.add(5);
		      ArrayList order10 = new ArrayList();
		      order10.add(1);
		      order10.add(3);
		      order10.add(4);
		      order10.add(5);
		      order10.add(2);
		      ArrayList order11 = new ArrayList();
		      order11.add(1);
		      order11.add(3);
		      order11.add(5);
		      order11.add(2);
		      order11.add(4);
		      ArrayList order12 = new ArrayList();
		      order12.add(1);
		      order12.add(3);
		      order12.add(5);
		      order12.add(4);
		      order12.add(2);
		      ArrayList order13 = new ArrayList();
		      order13.add(1);
		      order13.add(4);
		      order13.add(2);
		      order13.add(3);
		      order13.add(5);
		      ArrayList order14 = new ArrayList();
		      order14.add(1);
		      order14.add(4);
		      order14.add(2);
		      order14.add(5);
		      order14.add(3);
		      ArrayList order15 = new ArrayList();
		      order15.add(1);
		      order15.add(4);
		      order15.add(3);
		      order15.add(2);
		      order15.add(5);
		      ArrayList order16 = new ArrayList();
		      order16.add(1);
		      order16.add(4);
		      order16.add(3);
		      order16.add(5);
		      order16.add(2);
		      ArrayList order17 = new ArrayList();
		      order17.add(1);
		      order17.add(4);
		      order17.add(5);
		      order17.add(2);
		      order17.add(3);
		      ArrayList order18 = new ArrayList();
		      order18.add(1);
		      order18.add(4);
		      order18.add(5);
		      order18.add(3);
		      order18.add(2);
		      ArrayList order19 = new ArrayList();
		      order19.add(1);
		      order19.add(5);
		      order19.add(2);
		      order19.add(3);
		      order19.add(4);
		      ArrayList order20 = new ArrayList();
		      order20.add(1);
		      order20.add(5);
		      order20.add(2);
		      order20.add(4);
		      order20.add(3);
		      ArrayList order21 = new ArrayList();
		      order21.add(1);
		      order21.add(5);
		      order21.add(3);
		      order21.add(2);
		      order21.add(4);
		      ArrayList order22 = new ArrayList();
		      order22.add(1);
		      order22.add(5);
		      order22.add(3);
		      order22.add(4);
		      order22.add(2);
		      ArrayList order23 = new ArrayList();
		      order23.add(1);
		      order23.add(5);
		      order23.add(4);
		      order23.add(2);
		      order23.add(3);
		      ArrayList order24 = new ArrayList();
		      order24.add(1);
		      order24.add(5);
		      order24.add(4);
		      order24.add(3);
		      order24.add(2);
		      ArrayList[] orders = { order1, order2, order3, order4, order5, order6, order7, order8, order9, order10, order11, order12, order13, order14, order15, order16, order17, order18, order19, order20, order21, order22, order23, order24 };
				// bestOrder is 1-based, and orders[k] is the visiting order that produced distanceTable
				// entry k, so both lookups use bestOrder - 1. Every order starts at point 1 and permutes
				// the other four (4! = 24), so each closed loop appears twice, once per direction.
				ArrayList selectedOrder = orders[(bestOrder - 1)];
		      // Point numbers of the chosen order; the lines below turn them into 0-based indexes
		      // into touchPoints.
		      int poi1 = ((Integer)selectedOrder.get(0)).intValue();
				int poi2 = ((Integer)selectedOrder.get(1)).intValue();
				int poi3 = ((Integer)selectedOrder.get(2)).intValue();
				int poi4 = ((Integer)selectedOrder.get(3)).intValue();
				int poi5 = ((Integer)selectedOrder.get(4)).intValue();
				poi2 = poi2 - 1;
				poi3 = poi3 - 1;
				poi4 = poi4 - 1;
				poi5 = poi5 - 1;
				poi1 = poi1 - 1;
				// The edge list is indexed by the 0-based point numbers. Because the order is a
				// permutation of 1 to 5, the five reads still take each of the five edges once,
				// only in a different order, and the sort below removes that order.
				ArrayList finalDistances = (ArrayList)this.distanceTable.get(this.bestOrder - 1);
				double selectedDis0 = ((Double)finalDistances.get(poi1)).doubleValue();
				double selectedDis1 = ((Double)finalDistances.get(poi2)).doubleValue();
				double selectedDis2 = ((Double)finalDistances.get(poi3)).doubleValue();
				double selectedDis3 = ((Double)finalDistances.get(poi4)).doubleValue();
				double selectedDis4 = ((Double)finalDistances.get(poi5)).doubleValue();
				// From here on, selectedPoint0..selectedPoint4 refer to the same objects held in touchPoints. When cleanUp zeroes
				// selectedPoint0..selectedPoint4, it also zeroes those point objects.
				PointF selectedPo1 = this.selectedPoint0 = (PointF)touchPoints.get(poi1);
				PointF selectedPo2 = this.selectedPoint1 = (PointF)touchPoints.get(poi2);
				PointF selectedPo3 = this.selectedPoint2 = (PointF)touchPoints.get(poi3);
				PointF selectedPo4 = this.selectedPoint3 = (PointF)touchPoints.get(poi4);
				PointF selectedPo5 = this.selectedPoint4 = (PointF)touchPoints.get(poi5);
				// vec0 and vec1 run from the middle point of the triple to its two neighbours. The
				// same pattern repeats for each vertex around the loop, wrapping from the fifth
				// point back to the first.
				double vec0x = selectedPo1.x - selectedPo2.x;
				double vec0y = selectedPo1.y - selectedPo2.y;
				double vec1x = selectedPo3.x - selectedPo2.x;
				double vec1y = selectedPo3.y - selectedPo2.y;
				// This is the interior angle at the middle point of each consecutive triple,
				// computed from the dot product. Points in touchPoints are more than 40 px apart, so
				// neither vector has zero length. acos gives 0..180 degrees; for example, a square
				// corner has cos 0, which gives 90.
				double mul1 = vec0x * vec1x + vec0y * vec1y;
				double abs1 = Math.sqrt((vec0x * vec0x + vec0y * vec0y) * (vec1x * vec1x + vec1y * vec1y));
				double cosTheta = mul1 / abs1;
				this.angle1 = (Math.acos(cosTheta) * 180.0D / Math.PI);
				double vec0x1 = selectedPo2.x - selectedPo3.x;
				double vec0y1 = selectedPo2.y - selectedPo3.y;
				double vec1x1 = selectedPo4.x - selectedPo3.x;
				double vec1y1 = selectedPo4.y - selectedPo3.y;
				double mul2 = vec0x1 * vec1x1 + vec0y1 * vec1y1;
				double abs2 = Math.sqrt((vec0x1 * vec0x1 + vec0y1 * vec0y1) * (vec1x1 * vec1x1 + vec1y1 * vec1y1));
				double cosTheta1 = mul2 / abs2;
				this.angle2 = (Math.acos(cosTheta1) * 180.0D / Math.PI);
				double vec0x2 = selectedPo3.x - selectedPo4.x;
				double vec0y2 = selectedPo3.y - selectedPo4.y;
				double vec1x2 = selectedPo5.x - selectedPo4.x;
				double vec1y2 = selectedPo5.y - selectedPo4.y;
				double mul3 = vec0x2 * vec1x2 + vec0y2 * vec1y2;
				double abs3 = Math.sqrt((vec0x2 * vec0x2 + vec0y2 * vec0y2) * (vec1x2 * vec1x2 + vec1y2 * vec1y2));
				double cosTheta2 = mul3 / abs3;
				this.angle3 = (Math.acos(cosTheta2) * 180.0D / Math.PI);
				double vec0x3 = selectedPo4.x - selectedPo5.x;
				double vec0y3 = selectedPo4.y - selectedPo5.y;
				double vec1x3 = selectedPo1.x - selectedPo5.x;
				double vec1y3 = selectedPo1.y - selectedPo5.y;
				double mul4 = vec0x3 * vec1x3 + vec0y3 * vec1y3;
				double abs4 = Math.sqrt((vec0x3 * vec0x3 + vec0y3 * vec0y3) * (vec1x3 * vec1x3 + vec1y3 * vec1y3));
				double cosTheta3 = mul4 / abs4;
				this.angle4 = (Math.acos(cosTheta3) * 180.0D / Math.PI);
				double vec0x4 = selectedPo5.x - selectedPo1.x;
				double vec0y4 = selectedPo5.y - selectedPo1.y;
				double vec1x4 = selectedPo2.x - selectedPo1.x;
				double vec1y4 = selectedPo2.y - selectedPo1.y;
				double mul5 = vec0x4 * vec1x4 + vec0y4 * vec1y4;
				double abs5 = Math.sqrt((vec0x4 * vec0x4 + vec0y4 * vec0y4) * (vec1x4 * vec1x4 + vec1y4 * vec1y4));
				double cosTheta4 = mul5 / abs5;
				this.angle5 = (Math.acos(cosTheta4) * 180.0D / Math.PI);
		      // angle and distance are reused between gestures, so they are emptied before the new
		      // values go in.
		      angle.clear();
		      angle.add(Double.valueOf(angle1));
		      angle.add(Double.valueOf(angle2));
		      angle.add(Double.valueOf(angle3));
		      angle.add(Double.valueOf(angle4));
		      angle.add(Double.valueOf(angle5));
		      distance.clear();
				distance.add(selectedDis0);
				distance.add(selectedDis1);
				distance.add(selectedDis2);
				distance.add(selectedDis3);
				distance.add(selectedDis4);
				// Sorting ascending makes the lookup independent of which point the loop starts at
				// and which way it runs. For a regular pentagon, every angle is 108 degrees and
				// every edge has the same length, so any start gives the same ten values.
				Collections.sort(angle);
				Collections.sort(distance);
				selectedDis0 = ((Double)distance.get(0)).doubleValue();
				selectedDis1 = ((Double)distance.get(1)).doubleValue();
				selectedDis2 = ((Double)distance.get(2)).doubleValue();
				selectedDis3 = ((Double)distance.get(3)).doubleValue();
				selectedDis4 = ((Double)distance.get(4)).doubleValue();
				double resAngle1 = ((Double)angle.get(0)).doubleValue();
				double resAngle2 = ((Double)angle.get(1)).doubleValue();
				double resAngle3 = ((Double)angle.get(2)).doubleValue();
				double resAngle4 = ((Double)angle.get(3)).doubleValue();
				double resAngle5 = ((Double)angle.get(4)).doubleValue();
				Log.d(tag, "DB Retrive");
				// The shape has been recognised, so the 700 ms timeout no longer applies.
				// _iNumChecker goes up before the database call, so later downs and recognition
				// calls are ignored.
				cancelTimeOut();
				_iNumChecker += 1;
		      // A new database object is opened and closed for each recognition. Its findStoreId
		      // receives the five sorted angles followed by the five sorted lengths.
		      BombeDatabase database = new BombeDatabase(context);
		      String sID = database.findStoreId(resAngle1, resAngle2, resAngle3, resAngle4, resAngle5, selectedDis0, selectedDis1, selectedDis2, selectedDis3, selectedDis4);
		      database.close();
		      // Here endConfirm copies the points for drawing only when a callback is set.
		      if (this.callBack != null)
		      {
		        this.callBack.callbackStoreID(sID);
		        endConfirm();
		      }
		      // When findStoreId returns "noresult" (compared ignoring case), the current
		      // _resultStoreId is written under "storeid" in the same preferences that onResult
		      // uses.
		      if (sID.equalsIgnoreCase("noresult"))
			      {
			    	  // commit() writes synchronously.
			    	  SharedPreferences bomPrefs = context.getSharedPreferences("MimeRexStamp", Context.MODE_PRIVATE);
			          SharedPreferences.Editor bomPrefsEditor = bomPrefs.edit();
			          bomPrefsEditor.putString("storeid",  _resultStoreId);
			          bomPrefsEditor.commit();
			      }
			      // Each recognition, matched or not, passes the ten sorted values to a
			      // PostLogTask. The angles come first, in the same order as in the database
			      // query.
			      new PostLogTask(this).execute(new Double[] { resAngle1, resAngle2, resAngle3, resAngle4, resAngle5, selectedDis0, selectedDis1, selectedDis2, selectedDis3, selectedDis4 });
		    }
		  }
		  /**
		   * The chosen loop's points in visiting order; after a recognition, these are the same
		   * objects that touchPoints holds.
		   */
		  private PointF selectedPoint0;
		  private PointF selectedPoint1;
		  private PointF selectedPoint2;
		  private PointF selectedPoint3;
		  private PointF selectedPoint4;
		  /**
		   * The first five stored touch points in touch order, kept from the last recognition.
		   */
		  private PointF p1;
		  private PointF p2;
		  private PointF p3;
		  private PointF p4;
		  private PointF p5;

		  /**
		   * Sets whether points are drawn and saves the choice as "pointview" in the
		   * "MimeRexStamp" preferences, using the context argument rather than the field. commit
		   * writes synchronously.
		   */
		  public final void setPointView(boolean IsVisible, Context context)
		  {
			  this._isShowPoint = IsVisible;
		        SharedPreferences bomPrefs = context.getSharedPreferences("MimeRexStamp", Context.MODE_PRIVATE);
		        SharedPreferences.Editor bomPrefsEditor = bomPrefs.edit();
		        bomPrefsEditor.putBoolean("pointview", IsVisible);
		        bomPrefsEditor.commit();
		  }

		  /**
		   * When set to false, transferTouchEvent returns before changing any state, so a gesture
		   * in progress stops counting.
		   */
		  public final void setTouchEnabled(boolean Enabled)
		  {
			_isTouchEnabled = Enabled;
		  }

		  public final boolean isTouchEnabled()
		  {
		    return _isTouchEnabled;
		  }

		  /**
		   * Draws the shown points and, once a grid exists, the centre and the 3x3 grid.
		   * shownPoints hold raw screen positions, so only the flipped _centerPoint needs flipY.
		   */
		  public final void drawPoints(Canvas c, int viewHeight)
		  {
		    if (!this._isShowPoint) {
		      return;
		    }
		    for (int i = 0; i < this.shownPoints.size(); i++)
		    {
		      PointF point = (PointF)this.shownPoints.get(i);
		      // The first five points each get their own colour, and any later points reuse entry
		      // 4.
		      if (i < 5)
		      {
		        this.paint.setColor(RINGCOLOR[i]);
		      }
		      else
		      {
		        this.paint.setColor(RINGCOLOR[4]);
		      }
		      c.drawCircle(point.x, point.y, 15.0F, this.paint);
		    }
		    if (this._centerPoint != null)
		    {
		      for (int i = 0; i < this.shownPoints.size(); i++)
		      {
		        PointF point = (PointF)this.shownPoints.get(i);
		        // A 10 px blue outline marks each shown point over its filled 15 px dot.
		        drawRound(c, point.x, point.y, 10.0F, Color.BLUE);
		      }
		      PointF centerP = TableSchema.flipY(this._centerPoint, viewHeight);
		      drawRound(c, centerP.x, centerP.y, 10.0F, Color.RED);

		      // drawGrid changes currentPoint as it draws, so a new one is created for every
		      // draw.
		      PointF currentPoint = new PointF(this._circleSize, -this._circleSize);
		      drawGrid(c, currentPoint, this._centerPoint, this._gridRotation.doubleValue(), viewHeight, this._circleSize, RINGCOLOR);
		    }
		  }

		  /**
		   * Draws an unfilled 3 px circle. A new Paint is made on each call, so the colour of the
		   * shared paint field is not changed.
		   */
		  private static void drawRound(Canvas c, float x, float y, float size, int color)
		  {
		    Paint cp = new Paint();
		    cp.setColor(color);
		    cp.setStyle(Paint.Style.STROKE);
		    cp.setStrokeWidth(3.0F);

		    c.drawCircle(x, y, size, cp);
		  }

		  /**
		   * Walks the nine cells row by row in the grid's own frame. currentPoint starts at
		   * (circleSize, -circleSize); x steps down by circleSize across a row and is reset at the
		   * end of it, and y steps up by circleSize per row. Each position is rotated, moved to
		   * the centre and flipped to the screen. num therefore equals the cell number
		   * handleTouchPoint computes for a tap at that spot: the first cell, at x = circleSize
		   * and y = -circleSize, gives px 0 and py 0 there, which is cell 0.
		   */
		  private static void drawGrid(Canvas c, PointF currentPoint, PointF centerPoint, double rotation, int viewHeight, int circleSize, int[] colorTable)
		  {
		    int num = 0;
		    for (int j = 0; j < 3; j++) {
		      for (int i = 0; i < 3; i++) {
		        if (centerPoint == null) {
		          break;
		        }
		        PointF relPosition = TableSchema.rotate(rotation, currentPoint);
		        relPosition.x += centerPoint.x;
		        relPosition.y += centerPoint.y;

		        PointF drawPoint = TableSchema.flipY(relPosition, viewHeight);
		        // The labels match the digits handleTouchPoint accepts: cells 1, 3, 4 and 5 are
		        // labelled with their own numbers and cell 7 with 2. Cells 0, 2, 6 and 8 give no
		        // digit and stay blank.
		        if (((num == 1) || (num == 3) || (num == 4) || (num == 5)))
		        {
		              drawText(c, drawPoint.x, drawPoint.y, "" + num);
		        }else if (num == 7){
		        	drawText(c, drawPoint.x, drawPoint.y, "2");
		        }
		        // The ring's radius is half a cell, computed with integer division, and its colour
		        // is chosen by row.
		        drawRound(c, drawPoint.x, drawPoint.y, circleSize / 2, colorTable[j]);
		        currentPoint.x -= circleSize;
		        num++;
		      }
		      // x goes back to circleSize for the start of the next row.
		      currentPoint.x = circleSize;
		      currentPoint.y += circleSize;
		    }
		  }

		  /**
		   * Black 30 px text, with its left end and baseline at the cell centre.
		   */
		  private static void drawText(Canvas c, float x, float y, String num)
		  {
		    Paint cp = new Paint();
		        cp.setColor(Color.BLACK);
		    cp.setStyle(Paint.Style.STROKE);
		        cp.setTextSize(30.0F);
		    c.drawText(num, x, y, cp);
		  }

		  /**
		   * Static entry point that submits the current digit string of the given controller.
		   */
		  public static void triggerSubmit(MimeRexStampController controller)
		  {
		    controller.submitStore();
		  }
		  /**
		   * Sends _strResult only when ServerClient reports an available network; otherwise
		   * nothing happens and the digits stay until cleanUp.
		   */
		  private void submitStore()
		  {
			  if (ServerClient.isNetworkAvailable(context))
			  {
				  requestForStoreId(_strResult);
			  }
		  }
		  /**
		   * Static entry point to endConfirm for the given controller.
		   */
		  public static void triggerEndConfirm(MimeRexStampController controller)
		  {
			  controller.endConfirm();
		  }
		  /**
		   * Finishes a result: it copies the touch points for drawing and drops any pending 140 ms
		   * digit task. It does not reset the gesture; callers that need a fresh start call
		   * cleanUp afterwards.
		   */
		  private void endConfirm()
		  {
			  Log.d(tag, "endConfirm");
			  if (_isShowPoint)
			  {
				  // The points are copied, so the drawn points survive touchPoints.clear() in cleanUp. The
				  // copy is made only while points are being shown.
				  shownPoints.clear();
				  for (int j = 0; j < touchPoints.size(); j++)
				  {
					  PointF d = (PointF)touchPoints.get(j);
					  shownPoints.add(new PointF(d.x, d.y));
				  }
			  }
			  cancelTimer();
		  }

		  /**
		   * A cancelled Timer cannot schedule again, so the field is set to null and the next tap
		   * creates a new Timer.
		   */
		  private void cancelTimer()
		  {
			    if (_timer != null)
			    {
			      _timer.cancel();
			      _timer = null;
			    }
		  }

		  /**
		   * Same pattern for the timeout; transferTouchEvent relies on the null to create a fresh
		   * Timer.
		   */
		  private void cancelTimeOut()
		  {
			  if (_timeOut != null)
			  {
				  _timeOut.cancel();
				  _timeOut = null;
			  }
		  }

		/**
		 * Receives the server's reply. The result is stored and saved as "storeid" whether or not
		 * it is an error, then reported to the callback. An error reply also resets all gesture
		 * state through cleanUp.
		 */
		@Override
		public final void onResult(String result, boolean isErrorResult) {
			cancelTimeOut();
			SharedPreferences bomPrefs = context.getSharedPreferences("MimeRexStamp", Context.MODE_PRIVATE);
			SharedPreferences.Editor bomPrefsEditor = bomPrefs.edit();
			_resultStoreId = result;
			bomPrefsEditor.putString("storeid",  _resultStoreId);
			bomPrefsEditor.commit();
			Log.d(tag, "callbackResult");
			// Raising the counter blocks further downs; on an error reply, cleanUp below sets it
			// back to 0 straight away.
			this._iNumChecker += 1;
			if (this.callBack != null)
			{
				this.callBack.callbackStoreID(result);
				endConfirm();
			}
			if (isErrorResult)
			{
				cleanUp();
			}
		}
}
