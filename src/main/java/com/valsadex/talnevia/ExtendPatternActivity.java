package com.valsadex.talnevia;

import com.haibison.android.lockpattern.LockPatternActivity;

public class ExtendPatternActivity extends LockPatternActivity {
}
