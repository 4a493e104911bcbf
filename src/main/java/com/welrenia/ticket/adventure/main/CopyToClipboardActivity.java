/*
 * Invisible helper activity that copies a string extra to the system clipboard, shows a short
 * toast when it did so, and finishes at once.
 */
package com.welrenia.ticket.adventure.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welrenia.android.lottemagicpass.model.StampTicketModel;

public class CopyToClipboardActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Intent에서 데이터를 받을 수 있습니다.
        Intent intent = getIntent();
        Uri data = intent.getData();
        String paramValue = intent.getStringExtra(StampTicketModel.decodeString(""));
        String messageToCopy = intent.getStringExtra(StampTicketModel.decodeString(""));

        // Null or empty text skips both the copy and the toast; the activity finishes either way.
        if (messageToCopy != null && !messageToCopy.isEmpty()) {
            copyToClipboard(messageToCopy);
            Toast.makeText(this, StampTicketModel.decodeString(""), Toast.LENGTH_SHORT).show();
        }

        finish();
    }

    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(StampTicketModel.decodeString(""));
        ClipData clip = ClipData.newPlainText(StampTicketModel.decodeString(""), text);
        // Replaces whatever was on the clipboard with a single plain-text item.
        clipboard.setPrimaryClip(clip);
    }
}
