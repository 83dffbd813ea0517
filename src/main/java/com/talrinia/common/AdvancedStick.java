/*
 * Translates Android multi-touch events into one bitmask of pad inputs for the emulator, combining
 * a floating on-screen stick with rectangular button areas. handleInput drives each event. It
 * snapshots the per-pointer button bits and computes a raw-to-view offset. It then sends each
 * pointer to a button handler or to the stick handler, depending on where the pointer lands.
 * Finally it drops the bits of pointers that pressed nothing this time and hands the mask to
 * Emulator.setPadData. All state is static and shared: pad_data_0 holds direction and button bits
 * together, the per-pointer arrays track what each finger contributed, and the stick keeps its own
 * origin and owning pointer.
 */
package com.talrinia.common;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.talrinia.tenchi2.GameApplication;
import com.talrinia.tenchi2.GameConfig;
import com.seleuco.mame4droid.Emulator;
import com.seleuco.mame4droid.ResourceIds;
import com.seleuco.mame4droid.views.InputView;

import java.util.List;

/**
 * Every member is static, so one stick and one shared mask serve the whole process.
 */
public class AdvancedStick {
	
	/**
	 * Id of the pointer that owns the stick, or -1 when no finger holds it; the next pointer
	 * routed to the stick while it is -1 claims it.
	 */
	static int directionPointerId = -1;
		
	/**
	 * Position of the stick finger at its last move beyond the threshold, used to tell whether the
	 * finger keeps moving away from the origin in the same direction.
	 */
	protected static Point directionLastPoint = new Point();
	/**
	 * Point the stick displacement is measured from; it starts at the first touch and is dragged
	 * behind the finger by moveDirectionOrigin.
	 */
	protected static Point directionOrigin = new Point();
		
	/**
	 * direct_cur is the direction set by the latest calcDirectionBits call, and direct_pre the one
	 * from the previous over-threshold move; -1 in direct_pre makes the next move count as a new
	 * direction.
	 */
	public static int direct_pre=-1;
	public static int direct_cur=-1;
	/**
	 * Displacement on either axis needed before a direction registers; half of it bounds the dead
	 * zone that clears the direction.
	 */
	static int directionThreshold = GameApp.getProperSizeLand(17);
	/**
	 * Sector widths in degrees for the straight and diagonal directions, set once by initialize;
	 * -1 marks them as unset.
	 */
	protected static float directionRadius = -1;
	protected static float directionInnerOffset = -1;
	public static InputView inputView = null;
	/**
	 * Combined mask sent to the emulator: 0x01 up, 0x04 left, 0x10 down and 0x40 right from the
	 * stick, OR-ed with button pad codes.
	 */
	public static int pad_data_0 = 0;
	
	/**
	 * Indexed by pointer id: the pad code each pointer pressed in this event, the same from the
	 * previous event, and whether the pointer pressed a button in this event.
	 */
	protected static int[] buttonBitsByPointer = new int[20];
	protected static int[] prevButtonBitsByPointer = new int[20];
	protected static boolean[] pointerActive = new boolean[20];

	/**
	 * Raw screen position minus view-local position, added to every pointer so touches compare
	 * against button rects built in screen coordinates.
	 */
	protected static int inputOffsetX = 0, inputOffsetY = 0;
	
	/**
	 * When not -1, these bits are OR-ed into the mask at the end of every handled event.
	 */
	public static int buttonKeepPress = -1;

	/**
	 * Special portrait mode triples the threshold once at class load, so the stick needs three
	 * times the travel there.
	 */
	static 
	{
		if(GameApplication.isPortraitSpecial) {
			int level = GameConfig.level;
			directionThreshold *= 3;

			if(GameApplication.is_log_output()){
				GameApplication.NSLog("　threshold 3倍　！！！ ");
				Toast.makeText(GameApplication.context, "　threshold 3倍　！！！ ", Toast.LENGTH_LONG).show();
			}
		}
	}
		
	/**
	 * Maps a displacement to one of eight sectors and returns bits with that direction set and the
	 * conflicting directions cleared; bits outside the four direction bits pass through untouched.
	 */
	protected static int calcDirectionBits(float x, float y, int bits) {
		float theta;
		// theta is in degrees with 0 for straight down in screen coordinates (y grows downward),
		// 90 right, 180 up and 270 left. Example dx=30, dy=10: atan(1/3) is about 18.4, minus 90
		// gives -71.6, and its absolute value 71.6 falls in the right sector.
		if (x == 0){
			theta = y >= 0 ? 0 : 180;
		} else {
			theta = (float)Math.atan(y / x) * 180 / (float)Math.PI - 90;
			theta = x < 0 ? theta - 180 : theta;
			theta = Math.abs(theta);
		}

		// direct_cur is rebuilt from zero, so if no sector matches it stays 0 and bits comes back
		// unchanged.
		direct_cur=0;
		// With radius 58 and inner offset 32 the sectors are down 0–29 and 331–360, down-right
		// 29–61, right 61–119, up-right 119–151, up 151–209, up-left 209–241, left 241–299 and
		// down-left 299–331. On an exact boundary the earlier branch wins.
		if ((theta >= 0 && theta <= (directionRadius * 0.5)) || (theta >= (360 - directionRadius * 0.5) && theta <= 360)) {
			bits |= 0x10;
			direct_cur |= 0x10;
			bits &= ~0x01;
			bits &= ~0x04;
			bits &= ~0x40;
		} else if (theta <= (directionRadius * 0.5) + directionInnerOffset && theta >= directionRadius * 0.5) {
			bits |= 0x40 | 0x10;
			direct_cur |= 0x40 | 0x10;
			bits &= ~0x01;
			bits &= ~0x04;
		} else if (theta <= (directionRadius * 1.5) + directionInnerOffset && theta >= (directionRadius * 0.5) + directionInnerOffset) {
			bits |= 0x40;
			direct_cur |= 0x40;
			bits &= ~0x01;
			bits &= ~0x10;
			bits &= ~0x04;
		} else if (theta <= (directionRadius * 1.5) + directionInnerOffset * 2 && theta >= (directionRadius * 1.5) + directionInnerOffset) {
			bits |= 0x40 | 0x01;
			direct_cur |= 0x40 | 0x01;
			bits &= ~0x10;
			bits &= ~0x04;
		} else if (theta <= (directionRadius * 2.5) + directionInnerOffset * 2 && theta >= (directionRadius * 1.5) + directionInnerOffset * 2) {
			bits |= 0x01;
			direct_cur |= 0x01;
			bits &= ~0x40;
			bits &= ~0x10;
			bits &= ~0x04;
		} else if (theta <= (directionRadius * 2.5) + directionInnerOffset * 3 && theta >= (directionRadius * 2.5) + directionInnerOffset * 2) {
			bits |= 0x01 | 0x04;
			direct_cur |= 0x01 | 0x04;
			bits &= ~0x40;
			bits &= ~0x10;
		} else if (theta <= (directionRadius * 3.5) + directionInnerOffset * 3 && theta >= (directionRadius * 2.5) + directionInnerOffset * 3) {
			bits |= 0x04;
			direct_cur |= 0x04;
			bits &= ~0x40;
			bits &= ~0x01;
			bits &= ~0x10;
		} else if (theta <= (directionRadius * 3.5) + directionInnerOffset * 4 && theta >= (directionRadius * 3.5) + directionInnerOffset * 3) {
			bits |= 0x04 | 0x10;
			direct_cur |= 0x04 | 0x10;
			bits &= ~0x40;
			bits &= ~0x01;
		}

		return bits;
	}
		
	/**
	 * Handles one pointer routed to the stick. A release (UP, CANCEL, or POINTER_UP whose pointer
	 * id arrives in pointerCount and matches the owner) frees the stick and clears the four
	 * direction bits. Otherwise, while no one owns the stick, this pointer claims it at its touch
	 * point, and the owner's later moves set direction bits from its displacement. The result is
	 * also left in pad_data_0.
	 */
	private static int handleDirectionTouch(int action, int pointerCount, int pointerId, int x, int y) {
		if (action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_POINTER_UP && pointerCount == directionPointerId
				|| action == MotionEvent.ACTION_CANCEL) {
			directionPointerId = -1;
			direct_pre = -1;
			direct_cur = 0;
			directionLastPoint.x = 0;
			directionLastPoint.y = 0;
			
			pad_data_0 &= ~0x04;
			pad_data_0 &= ~0x40;
			pad_data_0 &= ~0x01;
			pad_data_0 &= ~0x10;
			
			int level = GameConfig.level;
			GameApplication.NSLog(" == direction up == " + pointerId);
			
			// direct_cur was just zeroed, so the indicator shows no direction.
			InputIndicator.dealDirectIndicator(direct_cur,0 );
		} else {

			InputIndicator.dealDirectIndicator(InputIndicator.ONLY_TOUCH, 1 );
			
			// A new owner starts with direct_pre at -1, so its first over-threshold move is
			// treated as a new direction.
			if (directionPointerId == -1){
				directionOrigin.x = x;
				directionOrigin.y = y;
				
				directionPointerId = pointerId;
				direct_pre=-1;

			} else if (pointerId == directionPointerId) {
				int dx = x - directionOrigin.x;
				int dy = y - directionOrigin.y;
				// Squared distance, compared with the squared distance of the last point, so no
				// square root is needed.
				int dist = ((dx * dx) + (dy * dy));
				
				// When neither axis exceeds the threshold but one exceeds half of it, neither
				// branch runs and the previous direction bits stay, giving hysteresis between
				// pressing and releasing a direction.
				if (Math.abs(dx) > directionThreshold || Math.abs(dy) > directionThreshold){

					pad_data_0 = calcDirectionBits(dx, dy, pad_data_0);
					
					if (direct_cur == direct_pre){//同じ方向への処理
						// The origin follows the finger only while it moves farther out, so the
						// finger can drift back toward the centre without dragging the origin
						// along.
						int lastLen =
								(directionLastPoint.x - directionOrigin.x) * (directionLastPoint.x - directionOrigin.x) +
								(directionLastPoint.y - directionOrigin.y) * (directionLastPoint.y - directionOrigin.y);
						if( dist > lastLen){
							moveDirectionOrigin( x, y, direct_cur );
						}
					}else{//新しい方向への処理
						
						// A new direction always re-anchors the origin one threshold behind the
						// finger.
						moveDirectionOrigin( x, y, direct_cur );
						InputIndicator.dealDirectIndicator(direct_cur, InputIndicator.ONLY_DIRECTION);
						
						boolean debug = GameConfig.debugMode;
					}

					// Recorded only on over-threshold moves, so lastLen compares against the last
					// registered position.
					directionLastPoint.x = x;
					directionLastPoint.y = y;
					direct_pre=direct_cur;

				}else if (Math.abs(dx) <= directionThreshold * 0.5f &&
						Math.abs(dy) <= directionThreshold * 0.5f){
					
					// Within half the threshold on both axes the stick reports no direction.
					pad_data_0 &= ~0x04;
					pad_data_0 &= ~0x40;
					pad_data_0 &= ~0x01;
					pad_data_0 &= ~0x10;
				}
			}
		}

		return pad_data_0;
	}

	/**
	 * Places the origin one threshold behind the finger, opposite the direction, so a reversal
	 * needs about two thresholds of travel however far the finger has dragged. For example, with
	 * the direction right (64), the finger at (500, 300) and a threshold of 17, the origin moves
	 * to (483, 300). mode is a direct_cur value, and 0 or any unlisted value leaves the origin as
	 * it is.
	 */
	protected static void moveDirectionOrigin( int x, int y, int mode ) {
		switch( mode ) {
		case 1://UP
			directionOrigin.x = x;
			directionOrigin.y = y + directionThreshold;
			break;
		case 4://L
			directionOrigin.x = x + directionThreshold;
			directionOrigin.y = y;
			break;
		case 5://LUP
			directionOrigin.x = x + directionThreshold;
			directionOrigin.y = y + directionThreshold;
			break;
		case 16://D
			directionOrigin.x = x;
			directionOrigin.y = y - directionThreshold;
			break;
		case 20://LDOWN
			directionOrigin.x = x + directionThreshold;
			directionOrigin.y = y - directionThreshold;
			break;
		case 65://RUP
			directionOrigin.x = x - directionThreshold;
			directionOrigin.y = y + directionThreshold;
			break;
		case 64://R
			directionOrigin.x = x - directionThreshold;
			directionOrigin.y = y;
			break;
		case 80://RDOWN
			directionOrigin.x = x - directionThreshold;
			directionOrigin.y = y - directionThreshold;
			break;
		}
	}
	/**
	 * Button index held by each of ten pointer slots, -1 when none; written by setButtonPressed
	 * and read by actionUpBtnProperly.
	 */
	private static int[] buttonIndexByPointer = new int[] {
		-1, -1, -1, -1, -1, -1, -1, -1, -1, -1
	};
	
	/**
	 * Sets the button's pressed look and records or forgets which button this pointer holds.
	 */
	private static void setButtonPressed(SquareTextView button, int pointerIndex, int btnIndex, boolean isActionUp, boolean isAPlus) {
		if (!isActionUp){
			button.setPressed(true, isAPlus);
			buttonIndexByPointer[pointerIndex] = btnIndex;
		} else{
			button.setPressed(false, isAPlus);
			buttonIndexByPointer[pointerIndex] = -1;
		}
	}
	
	/**
	 * Releases the button recorded for this pointer, if any; the button's tag decides whether the
	 * A-plus look is cleared. Failures in the lookup or cast are only logged.
	 */
	public static void actionUpBtnProperly( int pointerIndex  ){

		if(buttonIndexByPointer[pointerIndex] != -1){
			
			try{
				SquareTextView btn = (SquareTextView) GameApp.inputButton.get( buttonIndexByPointer[ pointerIndex ] );
				boolean isAPlus = GameApp.objToInt(btn.getTag()) == InputIndicator.A_PLUS_VALUE;
				btn.setPressed(false, isAPlus);
				buttonIndexByPointer[pointerIndex] = -1;
			}catch(Exception e){
				GameApplication.NSLog("error522:"+e.getLocalizedMessage());
			}

		}
	}
	


	/**
	 * Zeroes the shared mask and sends it to pads 0 and 1 at once; the per-pointer bits are left
	 * as they are.
	 */
	public static void clearAllInputOnce() {
		pad_data_0 = 0;
		Emulator.setPadData(0, pad_data_0);
		Emulator.setPadData(1, pad_data_0);
		GameApplication.NSLog(" clearAllInputOnce ! ");

	}
	
	/**
	 * Shows a toast comparing coordinate systems: screen size, the first button rect, the
	 * corrected and raw positions of the first pointer, and the view position by visible rect and
	 * by screen location. It needs at least one button and a set inputView.
	 */
	public static void debugTouchScreen(MotionEvent event){
		String sInfo = "";
		sInfo += "SW:" + GameApplication.width_screen + " ";
		sInfo += "SH:" + GameApplication.height_screen + " ";

		sInfo += "NM:" + GameApp.inputButton.size() + " ";
		SquareTextView btn1 = (SquareTextView) GameApp.inputButton.get(0);
		sInfo += "btn1 TOP:" + btn1.rect.top + " ";
		sInfo += "BOT:" + btn1.rect.bottom + " ";
		sInfo += "LEF:" + btn1.rect.left + " ";
		sInfo += "RIG:" + btn1.rect.right + " ";
		
		int x = (int)event.getX(0) + inputOffsetX;
		int y = (int)event.getY(0) + inputOffsetY;
		sInfo += "TOUCH X:" + x + " ";
		sInfo += "Y:" + y + " ";

		int x2 = Math.round(event.getRawX());
		int y2 = Math.round(event.getRawY());
		sInfo += "RAW X:" + x2 + " ";
		sInfo += "Y:" + y2 + " ";

		Rect r = new Rect();
		inputView.getGlobalVisibleRect(r);
		sInfo += "OFF X:" + r.left + " ";
		sInfo += "Y:" + r.top + " ";

		int l[] = {0,0};
		inputView.getLocationOnScreen(l);
		sInfo += "OFF2 X:" + l[0] + " ";
		sInfo += "Y:" + l[1] + " ";
		
		Toast.makeText(GameApplication.context, sInfo , Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Applies one pointer's hit on a button. False lets the caller try other buttons under the
	 * same point, and true stops the scan. A release only turns the indicator off and leaves
	 * pointerActive unset, so the cleanup in handleInput removes that pointer's bits.
	 */
	public static boolean doButtonAction(int padCode ,int action, int actionPointer, int pointerIndex,boolean isA, boolean clearA){
		if (!(action == MotionEvent.ACTION_UP 
				
				|| action ==  MotionEvent.ACTION_POINTER_UP && actionPointer ==  pointerIndex 
				|| action ==  MotionEvent.ACTION_CANCEL )){
			
			// the A+ button, and the A / turbo buttons while auto A is on, are not handled here
			if( padCode == InputIndicator.A_PLUS_VALUE){
				return false;
			}

			if(InputIndicator.isButtonAAutoOn && (padCode == 8192 || padCode == 24576))
				return false;


			if(pointerIndex > pointerActive.length){
				Log.i( ResourceIds.logTag, " strange Error !! " );
				return true;
			}
			// Marking the pointer active keeps handleInput from clearing its bits after the
			// pointer loop.
			pointerActive[pointerIndex] = true;
			
			if (action == MotionEvent.ACTION_DOWN 
					|| action ==  MotionEvent.ACTION_MOVE 
					|| (action ==  MotionEvent.ACTION_POINTER_DOWN)) 
			{
				// Without isA a move changes nothing, but the pointer stays active, so its
				// previous bits are kept.
				if(action ==  MotionEvent.ACTION_MOVE && !isA )
					return true;
				
				buttonBitsByPointer[pointerIndex]  = padCode;

				// When the pointer slides onto a different button, the old code's bits are cleared
				// before the new code is OR-ed in; any bit the two codes share ends up set.
				if (prevButtonBitsByPointer[pointerIndex] != buttonBitsByPointer[pointerIndex])
					pad_data_0 &= ~prevButtonBitsByPointer[pointerIndex];
				pad_data_0 |= buttonBitsByPointer[pointerIndex];
				
				InputIndicator.buttonIndicatorAndScore(true,padCode,clearA );

			}
		}else {
			InputIndicator.buttonIndicatorAndScore(false,padCode,clearA );
		}
		return true;
	}

	
	/**
	 * Follows the same flow as doButtonAction, but reads the code from the button's tag. The
	 * tumble A-plus variant also shows the button's land-pressed state and is sent as the A code
	 * 8192. Indicators change only when isAImage is set.
	 */
	public static boolean doButtonAction202207(SquareTextView button, int action, int actionPointer, int pointerIndex,boolean isA, boolean isAImage){

		int padCode = GameApp.objToInt(button.getTag());
		if (!(action == MotionEvent.ACTION_UP
				|| action ==  MotionEvent.ACTION_POINTER_UP && actionPointer ==  pointerIndex 
				|| action ==  MotionEvent.ACTION_CANCEL )){
			
			// the A+ button, and the A / turbo buttons while auto A is on, are not handled here
			if( padCode == InputIndicator.A_PLUS_VALUE){
				return false;
			}
			
			if(InputIndicator.isButtonAAutoOn && (padCode == 8192 || padCode == 24576))
				return false;

			if(padCode == InputIndicator.A_PLUS_TUMBLE  ){

				button.setPressedLand(true);
				padCode = 8192;
			}
			
			if(pointerIndex > pointerActive.length){
				Log.i( ResourceIds.logTag, " strange Error !! " );
				return true;
			}
			pointerActive[pointerIndex] = true;
			
			if (action == MotionEvent.ACTION_DOWN 
					|| action ==  MotionEvent.ACTION_MOVE 
					|| (action ==  MotionEvent.ACTION_POINTER_DOWN)) 
			{
				if(action ==  MotionEvent.ACTION_MOVE && !isA )
					return true;
				
				buttonBitsByPointer[pointerIndex]  = padCode;

				if (prevButtonBitsByPointer[pointerIndex] != buttonBitsByPointer[pointerIndex])
					pad_data_0 &= ~prevButtonBitsByPointer[pointerIndex];
				pad_data_0 |= buttonBitsByPointer[pointerIndex];
				
				if(isAImage)
					InputIndicator.dealButtonIndicator(true, padCode);
			}
		}else {
			if(isAImage)
				InputIndicator.dealButtonIndicator(false, padCode);
			 
			// padCode still holds the tag value on this path, so the tumble comparison sees the
			// original code.
			if(padCode == InputIndicator.A_PLUS_TUMBLE  )
				button.setPressedLand(false);
		}
		return true;
	}

	/**
	 * Applies the pointer's action to the first button whose rect contains the point and returns
	 * the mask. A release only turns the indicator off, while skipped codes move on to the next
	 * button under the point.
	 */
	public static int handleButton202203(int action, int actionPointer ,int pointerIndex, int x,int y, boolean isA){

		for (int btnIndex = 0; btnIndex < GameApp.inputButton.size(); btnIndex++) {

			SquareTextView button = (SquareTextView) GameApp.inputButton.get(btnIndex);
			int padCode = GameApp.objToInt(button.getTag());
			if (button.rect.contains(x, y)) {
				
				if (action == MotionEvent.ACTION_UP 
						|| action ==  MotionEvent.ACTION_POINTER_UP && actionPointer ==  pointerIndex 
						|| action ==  MotionEvent.ACTION_CANCEL ){

					InputIndicator.dealButtonIndicator(false,padCode );
					break;
				}else {
					
					// the A+ button, and the A / turbo buttons while auto A is on, are skipped
					if( padCode == InputIndicator.A_PLUS_VALUE){
						continue;
					}
					
					if(InputIndicator.isButtonAAutoOn && (padCode == 8192 || padCode == 24576))
						continue;
					
					if(pointerIndex > pointerActive.length){
						Log.i( ResourceIds.logTag, " strange Error !! " );
						return pad_data_0;
					}
					pointerActive[pointerIndex] = true;
					
					if (action == MotionEvent.ACTION_DOWN 
							|| action ==  MotionEvent.ACTION_MOVE 
							|| (action ==  MotionEvent.ACTION_POINTER_DOWN)) 
					{

						if(action ==  MotionEvent.ACTION_MOVE && !isA )
							break;
						
						buttonBitsByPointer[pointerIndex]  = padCode;

						if (prevButtonBitsByPointer[pointerIndex] != buttonBitsByPointer[pointerIndex])
							pad_data_0 &= ~prevButtonBitsByPointer[pointerIndex];
						pad_data_0 |= buttonBitsByPointer[pointerIndex];
						
						InputIndicator.dealButtonIndicator(true, padCode);
						break;
					}
					// Any other action on the button still marks the pointer active and ends the
					// scan.
					break;
				}
			}
		}
		return pad_data_0;
	}

	/**
	 * Button dispatcher used by handleInput: the scan ends at the first button under the point
	 * whose handler returns true. Games whose name contains "tumblepop" go through
	 * doButtonAction202207 without indicator updates, and the rest go through doButtonAction with
	 * clearA set.
	 */
	public static int handleButton202205(int action, int actionPointer ,int pointerIndex, int x,int y, boolean isA){

		boolean altMode = GameConfig.altButtonMode;
		for (int btnIndex = 0; btnIndex < GameApp.inputButton.size(); btnIndex++) {
			SquareTextView button = (SquareTextView) GameApp.inputButton.get(btnIndex);
			int padCode = GameApp.objToInt(button.getTag());
			
			if (button.rect.contains(x, y)) {
				if(GameConfig.gameName.contains("tumblepop") ){
				 	if(doButtonAction202207( button,action, actionPointer,pointerIndex, isA, false))
				 		break;
				}else if(doButtonAction(padCode, action, actionPointer, pointerIndex, isA, true))
					break;
			}
		}
		
		return pad_data_0;
	}
	
	/**
	 * Portrait variant that presses or releases the first button under the point, keeps its
	 * pressed look in step with the pointer, and returns whether any button was hit. Unlike the
	 * other handlers, it records the hit in buttonIndexByPointer.
	 */
	public static boolean handleButtonPortrait(int action, int actionPointer ,int pointerIndex, int x,int y, boolean isA){

		boolean bHandle = false;

		for (int btnIndex = 0; btnIndex < GameApp.inputButton.size(); btnIndex++) {

			SquareTextView button = (SquareTextView) GameApp.inputButton.get(btnIndex);
			int padCode = GameApp.objToInt(button.getTag());
			
			// A-plus buttons send the A code
			boolean isAPlus = padCode == InputIndicator.A_PLUS_VALUE ||  padCode == InputIndicator.A_PLUS_OUTZONE;
			if( isAPlus )
				padCode = 8192;

			if (button.rect.contains(x, y)) {
				if (action == MotionEvent.ACTION_UP 
						|| action ==  MotionEvent.ACTION_POINTER_UP && actionPointer ==  pointerIndex 
						|| action ==  MotionEvent.ACTION_CANCEL ){
					setButtonPressed(button, pointerIndex, btnIndex, true, isAPlus);
					GameApplication.NSLog(" == button up == " + pointerIndex);
				}else {
					setButtonPressed(button, pointerIndex, btnIndex, false, isAPlus);
					GameApplication.NSLog(" == button down == " + pointerIndex);

					if(pointerIndex > pointerActive.length){
						Log.i( ResourceIds.logTag, " strange Error !! " );
						return false;
					}
					pointerActive[pointerIndex] = true;
					
					// The last test lets a move change the pointer's bits only when isA is set.
					if ((action == MotionEvent.ACTION_DOWN 
							|| action ==  MotionEvent.ACTION_MOVE 
							|| (action ==  MotionEvent.ACTION_POINTER_DOWN))
							&& (action != MotionEvent.ACTION_MOVE || isA)) 
					{
						buttonBitsByPointer[pointerIndex]  = padCode;

						if (prevButtonBitsByPointer[pointerIndex] != buttonBitsByPointer[pointerIndex])
							pad_data_0 &= ~prevButtonBitsByPointer[pointerIndex];
						pad_data_0 |= buttonBitsByPointer[pointerIndex];
						
					}
				}
				bHandle = true;
				break;
			} 
		}
		return bHandle;
	}
	
	/**
	 * Entry point for each touch event. It returns false when the emulator is paused or no view is
	 * available, and then no pad data is sent.
	 */
	public static boolean handleInput(View v, MotionEvent event, InputView inputView ) {

		if ( AdvancedStick.inputView == null ) {
			initialize(inputView);
		}

		if (Emulator.isPaused()){
			GameApplication.NSLog(" input omit as be paused! ");
			return false;
		}
		
		if ( AdvancedStick.inputView == null )
			return false;
		
		int actionIndex = event.getAction();
		int action = actionIndex & MotionEvent.ACTION_MASK;
		// actionPointer is the pointer index carried in the action. pointerCount receives that
		// pointer's id, which the handlers compare with the stick owner on POINTER_UP.
		int actionPointer = (actionIndex >> MotionEvent.ACTION_POINTER_ID_SHIFT) & 0xff;
		int pointerCount = 0;
		try{
			pointerCount = event.getPointerId(actionPointer);
		}catch(Throwable e){
			// This expression yields 0 for any actionIndex, since bit 3 shifted right by 8 is 0.
			pointerCount = (actionIndex & 8) >> 8;
		}

		/****************************/
		/*      押下bits クリア      */
		/****************************/
		for (int i = 0; i < 10; i++) {
			// Each slot starts inactive and remembers the previous event's bits, which lets a
			// pointer that changes button clear its old code.
			pointerActive[i] = false;
			prevButtonBitsByPointer[i] = buttonBitsByPointer[i];
		}

		/****************************/
		/*    押下座標位置補正      */
		/****************************/
		setInputOffset(event);

		/****************************/
		/*      マルチタッチ処理     */
		/****************************/
		for (int i = 0; i < event.getPointerCount(); i++) {
			// Slots are keyed by pointer id, so they follow a finger across events even when
			// pointer indices shift.
			int pointerId = event.getPointerId(i);

			// Shifted into screen space to match the button rects, which are built from the screen
			// size.
			int x = (int)event.getX(i) + inputOffsetX;
			int y = (int)event.getY(i) + inputOffsetY;
			int level = GameConfig.level;
			// Example with a measured width of 1000: x above 750 goes to the buttons, x below 650
			// to the stick, and 650 to 750 is dropped unless the finger owns the stick.
			if (GameApplication.isPortraitSpecial) {
				boolean altMode = GameConfig.altButtonMode;
				// right part is buttons, left part is the stick, the strip between is ignored
				float buttonAreaLeft = AdvancedStick.inputView.getMeasuredWidth() * 0.75F;
				float stickAreaRight = AdvancedStick.inputView.getMeasuredWidth() * 0.65F;
				float touchX = x;
				// The stick's own finger goes on to the stick wherever it is, so its release is seen.
				if (touchX > buttonAreaLeft) {
					handleButton202205(action, pointerCount, pointerId, x, y, true);
					if (pointerId != directionPointerId) continue;
				}
				if (!(touchX < stickAreaRight) && pointerId != directionPointerId) {
					continue;
				}
			} else if (x > AdvancedStick.inputView.getMeasuredWidth() * 0.5F) {
				handleButton202205(action, pointerCount, pointerId, x, y, true);
				if (pointerId != directionPointerId) continue;
			}
			// Non-owner pointers arriving here claim the stick only when no one holds it;
			// otherwise handleDirectionTouch only reacts to their release.
			handleDirectionTouch(action, pointerCount, pointerId, x, y);
		}
		
		/****************************/
		/*    ありえない状態クリア  */
		/****************************/
		for (int i = 0; i < pointerActive.length; i++) {
			// A pointer that pressed nothing this event, such as a lifted finger or one that slid
			// off every button, gives up its bits. When two fingers hold the same code and one
			// lifts, the other slot still carries those bits, so the code stays in the mask.
			if (pointerActive[i] == false && buttonBitsByPointer[i] != 0) {
				boolean bExclusive = true;
				for( int j = 0; j < 10 && bExclusive; j++ ) {
					if( j != i ) {
						// i を押したとき、jも押している場合はクリアしない。
						bExclusive = ( buttonBitsByPointer[j] & buttonBitsByPointer[i] ) == 0;
					}
				}
				if( bExclusive )
					pad_data_0 &= ~buttonBitsByPointer[i];
				buttonBitsByPointer[i] = 0;
				prevButtonBitsByPointer[i] = 0;
			}
		}

		// Added after the cleanup, so these bits cannot be cleared by it.
		if(buttonKeepPress != -1){
			GameApplication.NSLog("    keep button press Oh Yeh ;  ");
			pad_data_0 |= buttonKeepPress;
		}
		
		// The mask goes only to the current gamepad.
		Emulator.setPadData(GameApp.gamepad_no_current, pad_data_0);
		
		return true;
	}

	/**
	 * Lays out button rects in screen coordinates on the right half of the screen. With fewer than
	 * two buttons, btns.size()/2 is 0 and the integer division throws ArithmeticException.
	 */
	public static void initRectInputBtn(List btns) {

		if(GameApplication.isPortraitSpecial){

			GameApplication.NSLog(" button rect init as portrait! ");

			// Portrait puts every button in one column, one baseSize right of centre, stacked
			// upward from the bottom. With width 1080 and 4 buttons, baseSize is 270, left 810 and
			// right 1080; button 0's bottom is the screen height and button 1 sits 270 above.
			int baseSize =  (GameApplication.width_screen/2)/ (btns.size()/2);
			
			for(int i=0;i < btns.size();i++){
				SquareTextView btn = (SquareTextView) btns.get(i);

				GameApplication.NSLog("i:" + i + " btn:" +  btn.toString());
				
				btn.rect = new Rect();
				btn.rect.left = GameApplication.width_screen/2 +  baseSize;
				btn.rect.right = btn.rect.left + baseSize;
				btn.rect.bottom = GameApplication.height_screen  - i * baseSize;
				btn.rect.top =  btn.rect.bottom - baseSize ;
				
				GameApplication.NSLog("button RECT:" + btn.rect.toString());

			}
		}else {
			GameApplication.NSLog(" button rect init as land! ");

			// Landscape uses two rows of half the buttons each. With 4 buttons and width 1920,
			// baseSize is 960/2 = 480. Buttons 0 and 1 sit on the bottom row at x 960 and 1440, and
			// buttons 2 and 3 sit on the row above.
			int baseSize = (GameApplication.width_screen/2)/(btns.size()/2);
				
			for(int i=0;i < btns.size();i++){
				SquareTextView btn = (SquareTextView) btns.get(i);
				
				GameApplication.NSLog("i:" + i + " btn:" +  btn.toString());

				// Indices from half the count onward form the upper row, and i modulo half the
				// count picks the column.
				int up_down = i > (btns.size()/2 - 1) ? 1:0;
				
				btn.rect = new Rect();
				btn.rect.left = GameApplication.width_screen/2 +  (i % (btns.size()/2) ) * baseSize;
				btn.rect.right = btn.rect.left + baseSize;
				btn.rect.bottom = GameApplication.height_screen  - up_down * baseSize; 
				btn.rect.top =  btn.rect.bottom - baseSize ;

				GameApplication.NSLog("button RECT:" + btn.rect.toString());

			}
		}
		
	}

	/**
	 * Keeps the first view passed in and sets the sector sizes once; later calls with another view
	 * leave the first one in place.
	 */
	public static void initialize(InputView inputView) {
		if (AdvancedStick.inputView == null)
			AdvancedStick.inputView = inputView;
		
		if(directionRadius == -1){
			int level = GameConfig.level;
			// Four straight sectors of 58 and four diagonal sectors of 32 degrees add up to 360.
			directionRadius = 58;
			directionInnerOffset = 32;
		}
	}

	/**
	 * Takes the offset from the first pointer's raw and local positions and applies it to every
	 * pointer, which fits a view that is only translated on screen. An event without pointers
	 * leaves the old offset.
	 */
	public static void setInputOffset(MotionEvent event) {
		if (event.getPointerCount() == 0) return;
		
		int xr = Math.round(event.getRawX());
		int yr = Math.round(event.getRawY());
		int xp = Math.round(event.getX());
		int yp = Math.round(event.getY());
		inputOffsetX = xr - xp;
		inputOffsetY = yr - yp;
	}
}
