/*
 * Collects a numeric code of up to four digits from an on-screen keypad and returns it to the
 * launching activity. Each digit button goes through onClick to appendDigit, which grows two
 * builders together: the real digits and the masked text shown in the display. Back trims both by
 * one entry, cancel returns RESULT_CANCELED, and confirm returns the digits under pinExtraKey. A
 * shared touch listener gives each button a pressed look without consuming the event.
 */
package com.welrenia.android.lottemagicpass.sub;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.model.ResponseCodeModel;
import com.welrenia.android.lottemagicpass.utils.BasePreference;

// 직원 확인 번호 입력 화면
public class StaffConfirmDialog extends Activity implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Raw digits handed back on confirm; appendDigit keeps the length at four or less.
	 */
	private StringBuilder pinDigits;
	/**
	 * Masked text shown instead of the digits; it grows and shrinks in step with pinDigits, so
	 * edits to one must be made to the other.
	 */
	private StringBuilder maskedDigits;
	
	// editText & button
	private TextView pinDisplay;
	private ImageButton backButton;
	private Button confirmButton, cancelButton, button1, button2, button3, button4, button5, button6, button7, button8, button9, button0;
	
	/**
	 * Intent extra key under which the confirmed digits are returned.
	 */
	public final static String pinExtraKey = ResponseCodeModel.decodeString("");
	public final static int STAFF_REQUEST_CODE = 9003;

	// 숫자 패드 입력 처리
	@Override
	public void onClick(View v) {

		switch ( v.getId() ) {
			
			case R.id.staffBtn0:
				appendDigit(0);
				break;
			case R.id.staffBtn1:
				appendDigit(1);
				break;
			case R.id.staffBtn2:
				appendDigit(2);
				break;
			case R.id.staffBtn3:
				appendDigit(3);
				break;
			case R.id.staffBtn4:
				appendDigit(4);
				break;
			case R.id.staffBtn5:
				appendDigit(5);
				break;
			case R.id.staffBtn6:
				appendDigit(6);
				break;
			case R.id.staffBtn7:
				appendDigit(7);
				break;
			case R.id.staffBtn8:
				appendDigit(8);
				break;
			case R.id.staffBtn9:
				appendDigit(9);
				break;
			case R.id.staffBtnBack:
				
				// With no digits entered, back does nothing; without this guard, delete would be
				// called with a start of -1 and throw.
				if (pinDigits.length() > 0) {

					pinDigits.delete(pinDigits.length() - 1, pinDigits.length());
					// Removes the last character of the masked text, assuming each digit added
					// exactly one character there.
					maskedDigits.delete(maskedDigits.length() - 1, maskedDigits.length());
					pinDisplay.setText(maskedDigits);
				}
				break;
			case R.id.staffBtnCancel:
				
				// Cancel sets no result intent, so the caller gets no digits.
				setResult(Activity.RESULT_CANCELED);
				finish();
				break;
			case R.id.staffBtnConfirm:
				
				// Confirm returns whatever has been typed, from zero to four digits; for example,
				// pressing 1, 2 and then confirm returns "12", and confirming at once returns an
				// empty string.
				Intent intent = new Intent();
				intent.putExtra(pinExtraKey, pinDigits.toString());
				setResult(Activity.RESULT_OK, intent);
				finish();
				break;
		}
	} // end onClick()
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// On press, the button is inset by 2 pixels and its background gets a semi-transparent
		// dark overlay; on release, the padding and overlay are cleared.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			v.setPadding(2, 2, 2, 2);
			v.getBackground().setColorFilter(0xAA111111, PorterDuff.Mode.SRC_OVER);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
	
			v.setPadding(0, 0, 0, 0);
			v.getBackground().setColorFilter(0x00000000, PorterDuff.Mode.SRC_OVER);
		}
		// Returning false leaves the event unconsumed, so the click listener still fires.
		return false;
	} // end onTouch()
	
	// [S] 기타 메소드
	
	private void appendDigit(int digit) {

		// Presses after the fourth digit are ignored; for example, with "1234" entered, pressing 5
		// leaves it unchanged.
		if (pinDigits.length() < 4) {

			pinDigits.append(digit);
			maskedDigits.append(BasePreference.decodeString(""));
			pinDisplay.setText(maskedDigits);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// Dialog 실행 시 제목 없애기
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_staff_confirm);
		
		// 버튼 및 에디트 텍스트 설정
		pinDisplay = this.findViewById(R.id.staffEditText);
		backButton = this.findViewById(R.id.staffBtnBack);
		backButton.setOnClickListener(this);
		backButton.setOnTouchListener(this);
		confirmButton = this.findViewById(R.id.staffBtnConfirm);
		confirmButton.setOnClickListener(this);
		confirmButton.setOnTouchListener(this);
		cancelButton = this.findViewById(R.id.staffBtnCancel);
		cancelButton.setOnClickListener(this);
		cancelButton.setOnTouchListener(this);
		button1 = this.findViewById(R.id.staffBtn1);
		button2 = this.findViewById(R.id.staffBtn2);
		button3 = this.findViewById(R.id.staffBtn3);
		button4 = this.findViewById(R.id.staffBtn4);
		button5 = this.findViewById(R.id.staffBtn5);
		button6 = this.findViewById(R.id.staffBtn6);
		button7 = this.findViewById(R.id.staffBtn7);
		button8 = this.findViewById(R.id.staffBtn8);
		button9 = this.findViewById(R.id.staffBtn9);
		button0 = this.findViewById(R.id.staffBtn0);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		button4.setOnClickListener(this);
		button5.setOnClickListener(this);
		button6.setOnClickListener(this);
		button7.setOnClickListener(this);
		button8.setOnClickListener(this);
		button9.setOnClickListener(this);
		button0.setOnClickListener(this);
		button1.setOnTouchListener(this);
		button2.setOnTouchListener(this);
		button3.setOnTouchListener(this);
		button4.setOnTouchListener(this);
		button5.setOnTouchListener(this);
		button6.setOnTouchListener(this);
		button7.setOnTouchListener(this);
		button8.setOnTouchListener(this);
		button9.setOnTouchListener(this);
		button0.setOnTouchListener(this);
		// onClick and appendDigit dereference these builders, so they must exist before any button
		// event is handled.
		pinDigits = new StringBuilder();
		maskedDigits = new StringBuilder();
	}
}
// end class StaffConfirmDialog
