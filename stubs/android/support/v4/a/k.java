/*
 * Stand-in for the support library's fragment activity, under the shrunk name that BaseActivity
 * imports. The project calls no fragment member of it, so a plain Activity is all it needs.
 */
package android.support.v4.a;

public class k extends android.app.Activity {
}
