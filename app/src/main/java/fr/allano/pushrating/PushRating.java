package fr.allano.pushrating;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Date;

/**
 * Librairie permettant d'afficher un popup Noter l'application
 */
public class PushRating {

	public static final String MINIMUM_LAUNCH_OK = "brating_minimum_launch_ok";
	public static final String DISPLAY_NEXT_LAUNCH = "brating_display_next_launch";
	public static final String LAUNCH_COUNT = "brating_launch_count";
	public static final String TIME = "brating_time";
	public static final String STOP_ASK = "brating_stop_ask";
	public static final String ACTIVE = "brating_active";

	public static final String TAG = "debug pushRating";

	public static boolean launch(final Context context, int everyLaunches,
			int everyDays, int algo, String titre, String texte, int icone,
			String libelleOui, String libelleNeutre, String libelleNon) {
		return launch(context, everyLaunches, everyDays, algo, titre, texte,
				icone, libelleOui, libelleNeutre, libelleNon, false);
	}

	/* Launch */
	/**
	 * Fonction utilisée à l'ouverture de l'application ou de l'activité qui
	 * peut lancer le popup
	 * 
	 * @param context
	 *            contexte de l'application/activité qui affichera le popup
	 * @param everyLaunches
	 *            nombre de lancements d'applications/activités entre chaque
	 *            demande
	 * @param everyDays
	 *            nombre de jours entre chaque demande
	 * @param algo
	 *            type d'algo (0 : OU, 1 : ET, autre : minimum de lancements
	 *            puis nombre de jours)
	 * @param titre
	 *            titre du popup
	 * @param texte
	 *            texte du popup
	 * @param icone
	 *            icone du popup
	 * @param libelleOui
	 *            texte du bouton Oui
	 * @param libelleNeutre
	 *            texte du bouton Neutre
	 * @param libelleNon
	 *            texte du bouton Non
	 * @param debug
	 *            uniquement pour débug (true:affiche des log)
	 * @return true si le popup a été affiché
	 */
	public static boolean launch(Context context, int everyLaunches,
			int everyDays, int algo, String titre, String texte, int icone,
			String libelleOui, String libelleNeutre, String libelleNon,
			boolean debug) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		// The counter is bumped and saved on every call, before any early return, so launches keep
		// counting even while asking is stopped or the library is inactive.
		int launchCount = prefs.getInt(LAUNCH_COUNT, 0) + 1;
		prefs.edit().putInt(LAUNCH_COUNT, launchCount).commit();
		long lastTime = prefs.getLong(TIME, 0);
		// A stored time of 0 means no reference time yet, so the first launch starts the day count
		// at now rather than at the epoch.
		if (lastTime == 0) {
			lastTime = new Date().getTime();
			prefs.edit().putLong(TIME, lastTime).commit();
		}

		if (prefs.getBoolean(STOP_ASK, false)) {
			if (debug)
				Log.d("debug PushRating", "ne plus demander");
			return false;
		}

		if (!isActive(context)) {
			if (debug)
				Log.d("debug PushRating", "lib inactive");
			return false;
		}

		// A pending "display next launch" flag skips every counting rule and is consumed here, so
		// it forces exactly one attempt.
		if (prefs.getBoolean(DISPLAY_NEXT_LAUNCH, false)) {
			prefs.edit().putBoolean(DISPLAY_NEXT_LAUNCH, false).commit();
		} else {

			// With both intervals at 0 no rule can ever fire, so only a forced display or rateNow
			// can show the popup.
			if (everyLaunches == 0 && everyDays == 0) {
				return false;
			}
			Date last = new Date(lastTime);
			Date now = new Date();
			// gestion du lancement
			long day = ((now.getTime() - last.getTime()) / (1000 * 60 * 60 * 24));
			if (debug) {
				Log.d("debug PushRating", lastTime + " " + day + " day:"
						+ everyDays);
				Log.d("debug PushRating", "last:" + last + " now:" + now);
			}
			switch (algo) {
			// Either condition is enough. The third test rejects only when both configured
			// conditions fail. With everyLaunches 5 and everyDays 7, launch 10 on day 2 passes,
			// and so does launch 11 on day 8.
			case 0:// OU
				if (everyLaunches == 0 && everyDays != 0) {
					if (everyDays > day) {
						return false;
					}
				}
				if (everyDays == 0 && everyLaunches != 0) {
					if (launchCount % everyLaunches != 0) {
						return false;
					}
				}
				if (everyLaunches != 0 && launchCount % everyLaunches != 0
						&& everyDays != 0 && everyDays > day) {
					return false;
				}
				break;
			// Both configured conditions must hold. A 0 interval is ignored, so launch 10 on day 8
			// passes but launch 10 on day 2 does not.
			case 1:// ET
				if (everyLaunches != 0) {
					if (launchCount % everyLaunches != 0) {
						return false;
					}
				}
				if (everyDays != 0) {
					if (everyDays > day) {
						return false;
					}
				}
				break;
			// Until launchCount reaches everyLaunches once, only the count matters. After that the
			// flag stays set, so the count is ignored and only everyDays since the last attempt
			// applies.
			default:// Une fois le 1er nombre de lancement atteint
				boolean minimum = prefs.getBoolean(MINIMUM_LAUNCH_OK, false);
				if (!minimum && launchCount < everyLaunches) {
					return false;
				}
				if (minimum && everyDays > day) {
					return false;
				}
				// The first launch that reaches the minimum shows the popup immediately. From then
				// on, later launches wait for everyDays.
				if (launchCount >= everyLaunches && !minimum) {
					prefs.edit().putBoolean(MINIMUM_LAUNCH_OK, true).commit();
				}
				break;
			}
			// The day count restarts from this attempt, even if the popup is then deferred for
			// lack of a connection.
			prefs.edit().putLong(TIME, now.getTime()).commit();
		}
		// Without a network the rating page cannot be opened, so the attempt is carried over to
		// the next launch through the forced-display flag.
		if (!Utils.isConnected(context)) {
			if (debug)
				Log.d("debug PushRating",
						"pas de connection, on demande la prochaine fois");
			displayPopUpNextLaunch(context);
			return false;
		}
		showPopUp(context, icone, titre, texte, libelleOui, libelleNeutre,
				libelleNon);
		return true;
	}

	/**
	 * Afficher le popup
	 * 
	 * @param context
	 */
	private static void showPopUp(final Context context, int iconId,
			String titre, String texte, String libelleOui, String libelleNeutre,
			String libelleNon) {
		final SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Empty or null labels fall back to fixed French defaults.
		if (libelleOui == null || libelleOui.equals(""))
			libelleOui = "Noter l'application";
		if (libelleNon == null || libelleNon.equals(""))
			libelleNon = "Non merci";
		if (libelleNeutre == null || libelleNeutre.equals(""))
			libelleNeutre = "Plus tard";
		AlertDialog.Builder ad = new AlertDialog.Builder(context).setPositiveButton(
				libelleOui, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Choosing to rate stops all future asking, even when no app can handle
						// the market link and nothing is opened.
						preferences.edit().putBoolean(STOP_ASK, true).commit();
						String url = "market://details?id="
								+ context.getApplicationContext()
										.getPackageName();
						Intent goToMarket = new Intent(Intent.ACTION_VIEW,
								Uri.parse(url));

						// The market URI is only started if some activity resolves it, so the
						// click does not fail when no store is installed.
						if (context.getPackageManager()
								.queryIntentActivities(goToMarket, 0).size() > 0) {
							context.startActivity(goToMarket);
						}
					}
				}).setNegativeButton(libelleNon,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Refusing also stops asking for good. Only reset() clears it.
						preferences.edit().putBoolean(STOP_ASK, true).commit();
					}
				}).setNeutralButton(libelleNeutre,
				new DialogInterface.OnClickListener() {

					// "Later" and cancel store nothing, so the normal schedule simply continues.
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		ad.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		if (iconId != 0) {
			ad.setIcon(iconId);
		}
		if (titre != null && !titre.equals("")) {
			ad.setTitle(titre);
		}
		if (texte == null || texte.equals("")) {
			// The default message reads the app label through labelRes, which assumes the label is
			// a string resource.
			texte = "Souhaitez vous noter l'application "
					+ context.getString(context.getApplicationInfo().labelRes)
					+ " ?";
		}
		ad.setMessage(texte);
		ad.show();
	}

	public static boolean rateNow(Context context, String titre, String texte,
			int icone, String libelleOui, String libelleNeutre, String libelleNon) {
		// This bypasses the counting rules but still honours the stop flag, the active flag and
		// the connectivity deferral.
		if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				STOP_ASK, false))
			return false;
		if (!isActive(context)) {
			return false;
		}
		if (!Utils.isConnected(context)) {
			displayPopUpNextLaunch(context);
			return false;
		}
		showPopUp(context, icone, titre, texte, libelleOui, libelleNeutre,
				libelleNon);
		return true;
	}

	/* UTILS */

	/**
	 * Récupérer le compte de lancement pour passer dans votre algorythme
	 * 
	 * @param context
	 * @return
	 */
	public static int launchCount(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(
				LAUNCH_COUNT, 0);
	}

	/**
	 * Remettre à 0 le compte de lancement et autre.
	 * 
	 */
	public static void reset(Context context) {
		// The reference time is set to now, so a day count starts at 0 after reset.
		// DISPLAY_NEXT_LAUNCH and ACTIVE are left as they are.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt(LAUNCH_COUNT, 0)
				.putLong(TIME, new Date().getTime())
				.putBoolean(STOP_ASK, false)
				.putBoolean(MINIMUM_LAUNCH_OK, false).commit();
	}

	/**
	 * Afficher à la prochaine ouverture de l'application
	 * 
	 * @param context
	 *            context utilisé pour la création de la lib
	 */
	public static void displayPopUpNextLaunch(Context context) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(DISPLAY_NEXT_LAUNCH, true).commit();
	}

	/**
	 * Activer ou désactiver la librairie
	 * 
	 * @param context
	 */
	public static void setActive(Context context, boolean active) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(ACTIVE, active).commit();
	}

	/**
	 * Indication si la lib est activée
	 * 
	 * @param context
	 */
	public static boolean isActive(Context context) {
		// The library is active by default until setActive(false) is stored.
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean(ACTIVE, true);
	}

}
