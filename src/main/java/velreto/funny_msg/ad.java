/*
 * Buying it leaves both purchase buttons enabled, since aa disables them only for level 2.
 */
package velreto.funny_msg;

/**
 * Remove half the ads on RecommendActivity: as aa, for 50 of the shown honour and level 1.
 */
public class ad extends aa {

	public ad(RecommendActivity activity) {
		super(activity, 50, 1, R.string.r_removeHalfAdSuccess);
	}
}
