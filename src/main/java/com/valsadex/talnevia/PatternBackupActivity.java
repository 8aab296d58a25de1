package com.valsadex.talnevia;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;

import com.valsadex.locationsaverfinal.R;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Screen for entering backup credentials, with a fragment holding the form and Next and Cancel
 * buttons. It also provides sha1Base64, a static SHA-1 plus Base64 helper. Any value compared with
 * its output must go through the same encoding.
 */
public class PatternBackupActivity extends Activity{
    
    EditText passwordEditText;
    EditText confirmEditText;
    /**
     * Hashes the ASCII bytes of input with SHA-1 and Base64-encodes the 20-byte digest. With
     * Base64.DEFAULT the result is 28 characters plus a trailing newline.
     */
    public static String sha1Base64(String input) {
        MessageDigest digest = null;
        try {
                digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e1) {
        }
        try {
                // With the ASCII charset, each non-ASCII character becomes '?' before hashing.
                digest.update(input.getBytes("ASCII"));
        } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
        }
        byte[] rawData = digest.digest();
        String base64ofPass = null;
        base64ofPass = new StringBuffer()
                .append(Base64.encodeToString(rawData, 0, rawData.length, Base64.DEFAULT)).toString();
        return base64ofPass;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
            this.setContentView(R.layout.patternbackupactivity);
            // The fragment is added only on a first launch; after recreation the FragmentManager
            // restores it, so adding it again would make a duplicate.
            if (savedInstanceState==null){
                    FragmentTransaction fragmentTransaction=this.getFragmentManager().beginTransaction();
                    BackupFragment backupFragment=new BackupFragment();
                    fragmentTransaction.add(R.id.backuplayout, backupFragment, null);
                    fragmentTransaction.commit();
            }
            
            Button nextButton=(Button) findViewById(R.id.nextbackupbutton);
            Button cancelButton=(Button) findViewById(R.id.cancelbackupbutton);
            
           
            // Both listeners receive this activity.
            cancelButton.setOnClickListener(new LockPatternOpenListener(this));
            nextButton.setOnClickListener(new PatternBackupSaveListener(this));
    }
    
}
