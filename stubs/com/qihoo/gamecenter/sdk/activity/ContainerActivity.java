/*
 * Stand-in for the 360 game-centre SDK's screen (sign-in, payment, exit), which is not rebuilt: a plain
 * Activity. Its answer reaches the game through Matrix.answer.
 */
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
