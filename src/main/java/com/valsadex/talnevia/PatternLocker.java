/*
 * Asks for the current lock pattern before it can be changed. A correct pattern opens
 * PatternSetter, and a cancel returns to the lock pattern settings screen. The forgot-pattern path
 * leads to PatternRecoveryChangeLockPattern in a fresh task. Request code 2 links the launch to
 * onActivityResult.
 */
package com.valsadex.talnevia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.haibison.android.lockpattern.LockPatternActivity;

public class PatternLocker extends Activity{
    
    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            /* Gets reference to an intent to treat this Activity as a Pattern Unlock requester. */
            Intent comparePatternIntent = new Intent(LockPatternActivity.ACTION_COMPARE_PATTERN,
                            null, this,
                            ExtendPatternActivity.class);
            // Unlike MainPatternLocker, forgetting the pattern here leads to the change-pattern
            // recovery screen.
            Intent resetLockPattern=new Intent(this, PatternRecoveryChangeLockPattern.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            comparePatternIntent.putExtra(LockPatternActivity.EXTRA_PENDING_INTENT_FORGOT_PATTERN,
                    PendingIntent.getActivity(this, 0, resetLockPattern, 0));
            startActivityForResult(comparePatternIntent,2);

    }
    
    @SuppressLint("InlinedApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       
        switch(requestCode){
        case 2:
            switch (resultCode) {
            case RESULT_OK:
                    // PatternSetter is started on top of the current task, and this activity is
                    // not finished.
                    Intent setPatternLockIntent=new Intent(this, PatternSetter.class);
                    startActivity(setPatternLockIntent);
                    break;
            case RESULT_CANCELED:
                    // On cancel the settings screen is started again, and this activity stays in
                    // the back stack.
                    startActivity(new Intent(this, LockPatternPreference.class));
                    break;
            default:break;

            }
            default:break;
        }
            
    }
}
