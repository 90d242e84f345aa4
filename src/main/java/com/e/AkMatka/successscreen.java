/*
 * Shows a success layout whose play-again button closes it.
 */
package com.e.AkMatka;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public final class successscreen extends AppCompatActivity {

    public Button playagainbtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_successscreen);

        playagainbtn = (Button) findViewById(R.id.playagainbtn);
        playagainbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // finish removes only this activity, so the user returns to whichever screen
                // started it.
                finish();
            }
        });
    }
}
