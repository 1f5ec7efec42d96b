/*
 * Binds the player screen: bind fetches every required view from one root ConstraintLayout in a
 * fixed order, and the constructor keeps most of them in final fields for the playback controls,
 * the info panel, and the speed and timer panels. Each lookup sits inside the previous one's null
 * check, so a binding is built only when every view is found. Otherwise the id of the first
 * missing view becomes a resource name in a NullPointerException. The root also serves as
 * container and parentLayout, and flipper also serves as viewAnimator, so each pair always points
 * to the same object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

import app.core.GeneralUtils;
import il.co.belvirio.podcasts.R;
import il.co.belvirio.podcasts.view.RetryProgressView;

public final class PlayerBinding implements ViewBinding {
  /** The root view of this ViewBinding. */
  public final ConstraintLayout rootView;

  /** The root view of this ViewBinding. */
  public final ConstraintLayout container;

  /**
   * Typed as plain View, so bind accepts whatever widget carries the center id without a cast.
   */
  public final View center;

  public final TextView closeTimer;

  public final TextView duration;

  public final TextView episodeTitle;

  public final ImageView favoriteMark;

  public final ViewFlipper flipper;

  public final ImageView forward;

  /**
   * Also a plain View. Because bind does no cast here, the widget type used for this id in the
   * layout can change without breaking the binding.
   */
  public final View gradientBg;

  public final LinearLayout info;

  public final ImageView infoClose;

  public final TextView infoDate;

  public final TextView infoDescription;

  public final ImageView infoLogo;

  public final TextView infoTime;

  public final TextView infoTitle;

  public final ImageView logo;

  public final TextView onTheEnd;

  public final TextView oneHour;

  public final ImageView play;

  public final TextView podcastTitle;

  public final TextView position;

  public final RetryProgressView retryView;

  public final ImageView rewind;

  public final SeekBar seekBar;

  public final ImageView share;

  public final TextView speed;

  public final TextView speed05x;

  public final TextView speed08x;

  public final TextView speed12x;

  public final TextView speed15x;

  public final TextView speed1x;

  public final TextView speed2x;

  public final TextView speedClose;

  public final ImageView speedLayoutBg;

  public final TextView stopTimer;

  public final TextView timer10;

  public final TextView timer15;

  public final TextView timer30;

  public final TextView timer45;

  public final TextView timer5;

  public final ConstraintLayout speedLayout;

  public final ConstraintLayout timerLayout;

  public final ImageView timerMark;

  public final Toolbar toolbar;

  /** The root layout, drawn as the blurred backdrop of the speed and timer panels. */
  public final ConstraintLayout parentLayout;

  /** The banner flipper, animated by the banner listener. */
  public final ViewFlipper viewAnimator;

  /**
   * Arguments must come in exactly the order bind uses. Many share a type, so a swap would still
   * compile yet wire the wrong widget; exchanging speed12x and speed15x, for example, would attach
   * each label to the other's field.
   */
  public PlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull View center,
      @NonNull TextView closeTimer,
      @NonNull TextView duration,
      @NonNull TextView episodeTitle,
      @NonNull ImageView favoriteMark,
      @NonNull ViewFlipper flipper,
      @NonNull ImageView forward,
      @NonNull View gradientBg,
      @NonNull LinearLayout info,
      @NonNull ImageView infoClose,
      @NonNull TextView infoDate,
      @NonNull TextView infoDescription,
      @NonNull ImageView infoLogo,
      @NonNull TextView infoTime,
      @NonNull LinearLayout infoTimeDate,
      @NonNull TextView infoTitle,
      @NonNull ImageView logo,
      @NonNull TextView onTheEnd,
      @NonNull TextView oneHour,
      @NonNull ConstraintLayout container,
      @NonNull ImageView play,
      @NonNull TextView podcastTitle,
      @NonNull TextView position,
      @NonNull RetryProgressView retryView,
      @NonNull ImageView rewind,
      @NonNull SeekBar seekBar,
      @NonNull ImageView share,
      @NonNull TextView speed,
      @NonNull TextView speed05x,
      @NonNull TextView speed08x,
      @NonNull TextView speed12x,
      @NonNull TextView speed15x,
      @NonNull TextView speed1x,
      @NonNull TextView speed2x,
      @NonNull TextView speedClose,
      @NonNull ConstraintLayout speedLayout,
      @NonNull ImageView speedLayoutBg,
      @NonNull TextView stopTimer,
      @NonNull TextView timer10,
      @NonNull TextView timer15,
      @NonNull TextView timer30,
      @NonNull TextView timer45,
      @NonNull TextView timer5,
      @NonNull LinearLayout timerContainer,
      @NonNull ConstraintLayout timerLayout,
      @NonNull ImageView timerMark,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.center = center;
    this.closeTimer = closeTimer;
    this.duration = duration;
    this.episodeTitle = episodeTitle;
    this.favoriteMark = favoriteMark;
    this.flipper = flipper;
    this.forward = forward;
    this.gradientBg = gradientBg;
    this.info = info;
    this.infoClose = infoClose;
    this.infoDate = infoDate;
    this.infoDescription = infoDescription;
    this.infoLogo = infoLogo;
    this.infoTime = infoTime;
    this.infoTitle = infoTitle;
    this.logo = logo;
    this.onTheEnd = onTheEnd;
    this.oneHour = oneHour;
    // When built through bind, container is the same object as rootView, because bind passes the
    // cast root for both parameters.
    this.container = container;
    this.play = play;
    this.podcastTitle = podcastTitle;
    this.position = position;
    this.retryView = retryView;
    this.rewind = rewind;
    this.seekBar = seekBar;
    this.share = share;
    this.speed = speed;
    this.speed05x = speed05x;
    this.speed08x = speed08x;
    this.speed12x = speed12x;
    this.speed15x = speed15x;
    this.speed1x = speed1x;
    this.speed2x = speed2x;
    this.speedClose = speedClose;
    this.speedLayout = speedLayout;
    this.timerLayout = timerLayout;
    this.speedLayoutBg = speedLayoutBg;
    this.stopTimer = stopTimer;
    this.timer10 = timer10;
    this.timer15 = timer15;
    this.timer30 = timer30;
    this.timer45 = timer45;
    this.timer5 = timer5;
    this.timerMark = timerMark;
    this.toolbar = toolbar;
    // These are aliases, not separate views: parentLayout is always rootView and viewAnimator is
    // always flipper. Changes made through either name affect the same object.
    this.parentLayout = rootView;
    this.viewAnimator = flipper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Expects the player layout's top-level ConstraintLayout. It returns a fully populated binding
   * or throws, and never returns null.
   */
  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    // Records which id is being searched for. Each step overwrites it before its lookup, so when a
    // null check fails, the value left here is the id that could not be found.
    int fullToolbarId = R.id.appBar;
    AppBarLayout appBar = (AppBarLayout) GeneralUtils.findViewByIdRecursive(rootView, R.id.appBar);
    if (appBar!= null) {
        // Every step below follows the same pattern: record the id, look it up under rootView,
        // cast it to the field's type, and nest the next step inside a non-null check. A view that
        // exists but has the wrong type throws ClassCastException instead of the missing-view
        // message.
        fullToolbarId = R.id.center;
      View center = GeneralUtils.findViewByIdRecursive(rootView, R.id.center);
      if (center != null) {
        fullToolbarId = R.id.close_timer;
        // Ids mix naming styles (close_timer beside episodeTitle). Each reference must match the
        // layout's id exactly, since the R.id names are generated from it.
        TextView closeTimer = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.close_timer);
        if (closeTimer != null) {
          fullToolbarId = R.id.duration;
          TextView duration = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.duration);
          if (duration != null) {
            fullToolbarId = R.id.episodeTitle;
            TextView episodeTitle = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.episodeTitle);
            if (episodeTitle != null) {
              fullToolbarId = R.id.favoriteMark;
              ImageView favoriteMark = (ImageView) GeneralUtils.findViewByIdRecursive(rootView, R.id.favoriteMark);
              if (favoriteMark != null) {
                fullToolbarId = R.id.flipper;
                ViewFlipper flipper = (ViewFlipper) GeneralUtils.findViewByIdRecursive(rootView, R.id.flipper);
                if (flipper != null) {
                  fullToolbarId = R.id.forward;
                  ImageView forward = (ImageView) GeneralUtils.findViewByIdRecursive(rootView, R.id.forward);
                  if (forward != null) {
                    fullToolbarId = R.id.gradient_bg;
                    View gradientBg = GeneralUtils.findViewByIdRecursive(rootView, R.id.gradient_bg);
                    if (gradientBg != null) {
                      // The info id is taken from the com.mopub.mobileads R class rather than the
                      // app's own R, so the layout must give this LinearLayout that library's info
                      // id.
                      fullToolbarId = com.mopub.mobileads.R.id.info;
                      LinearLayout info = (LinearLayout) GeneralUtils.findViewByIdRecursive(rootView, com.mopub.mobileads.R.id.info);
                      if (info != null) {
                        fullToolbarId = R.id.infoClose;
                        ImageView infoClose = (ImageView) GeneralUtils.findViewByIdRecursive(rootView, R.id.infoClose);
                        if (infoClose != null) {
                          fullToolbarId = R.id.infoDate;
                          TextView infoDate = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.infoDate);
                          if (infoDate != null) {
                            fullToolbarId = R.id.infoDescription;
                            TextView infoDescription = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.infoDescription);
                            if (infoDescription != null) {
                              fullToolbarId = R.id.infoLogo;
                              ImageView infoLogo = (ImageView) GeneralUtils.findViewByIdRecursive(rootView, R.id.infoLogo);
                              if (infoLogo != null) {
                                fullToolbarId = R.id.infoTime;
                                TextView infoTime = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.infoTime);
                                if (infoTime != null) {
                                  // infoTimeDate is checked and handed to the constructor like the
                                  // others, so a layout without it fails the bind even though the
                                  // views after it may be present.
                                  fullToolbarId = R.id.infoTimeDate;
                                  LinearLayout infoTimeDate = (LinearLayout) GeneralUtils.findViewByIdRecursive(rootView, R.id.infoTimeDate);
                                  if (infoTimeDate != null) {
                                    fullToolbarId = R.id.infoTitle;
                                    TextView infoTitle = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.infoTitle);
                                    if (infoTitle != null) {
                                      fullToolbarId = R.id.logo;
                                      ImageView logo = (ImageView) GeneralUtils.findViewByIdRecursive(rootView, R.id.logo);
                                      if (logo != null) {
                                        fullToolbarId = R.id.on_the_end;
                                        TextView onTheEnd = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.on_the_end);
                                        if (onTheEnd != null) {
                                          fullToolbarId = R.id.one_hour;
                                          TextView oneHour = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.one_hour);
                                          if (oneHour != null) {
                                            // container is not looked up: it is rootView itself,
                                            // so no id is recorded and no null check is made. The
                                            // cast throws ClassCastException if the root is not a
                                            // ConstraintLayout.
                                            ConstraintLayout container = (ConstraintLayout) rootView;
                                            fullToolbarId = R.id.play;
                                            ImageView play = (ImageView) GeneralUtils.findViewByIdRecursive(rootView, R.id.play);
                                            if (play != null) {
                                              fullToolbarId = R.id.podcastTitle;
                                              TextView podcastTitle = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.podcastTitle);
                                              if (podcastTitle != null) {
                                                fullToolbarId = R.id.position;
                                                TextView position = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.position);
                                                if (position != null) {
                                                  fullToolbarId = R.id.retryView;
                                                  // Cast to the app's RetryProgressView class, so the
                                                  // layout must declare that exact custom view under
                                                  // retryView or the cast fails.
                                                  RetryProgressView retryView = (RetryProgressView) GeneralUtils.findViewByIdRecursive(rootView, R.id.retryView);
                                                  if (retryView != null) {
                                                    fullToolbarId = R.id.rewind;
                                                    ImageView rewind = (ImageView) GeneralUtils.findViewByIdRecursive(rootView, R.id.rewind);
                                                    if (rewind != null) {
                                                      fullToolbarId = R.id.seekBar;
                                                      // A view with this id that is not a SeekBar, such as
                                                      // a plain ProgressBar, fails the cast rather than
                                                      // producing the missing-view message.
                                                      SeekBar seekBar = (SeekBar) GeneralUtils.findViewByIdRecursive(rootView, R.id.seekBar);
                                                      if (seekBar != null) {
                                                        fullToolbarId = R.id.share;
                                                        ImageView share = (ImageView) GeneralUtils.findViewByIdRecursive(rootView, R.id.share);
                                                        if (share != null) {
                                                          // speed is a separate view from the six speed_NNx
                                                          // options that follow; all seven, plus speed_close,
                                                          // are required.
                                                          fullToolbarId = R.id.speed;
                                                          TextView speed = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.speed);
                                                          if (speed != null) {
                                                            fullToolbarId = R.id.speed_05x;
                                                            TextView speed05x = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.speed_05x);
                                                            if (speed05x != null) {
                                                              fullToolbarId = R.id.speed_08x;
                                                              TextView speed08x = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.speed_08x);
                                                              if (speed08x != null) {
                                                                fullToolbarId = R.id.speed_12x;
                                                                TextView speed12x = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.speed_12x);
                                                                if (speed12x != null) {
                                                                  fullToolbarId = R.id.speed_15x;
                                                                  TextView speed15x = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.speed_15x);
                                                                  if (speed15x != null) {
                                                                    fullToolbarId = R.id.speed_1x;
                                                                    TextView speed1x = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.speed_1x);
                                                                    if (speed1x != null) {
                                                                      fullToolbarId = R.id.speed_2x;
                                                                      TextView speed2x = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.speed_2x);
                                                                      if (speed2x != null) {
                                                                        fullToolbarId = R.id.speed_close;
                                                                        TextView speedClose = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.speed_close);
                                                                        if (speedClose != null) {
                                                                          // Both speed_layout and its background image are
                                                                          // required on their own, in addition to the option
                                                                          // labels already found.
                                                                          fullToolbarId = R.id.speed_layout;
                                                                          ConstraintLayout speedLayout = (ConstraintLayout) GeneralUtils.findViewByIdRecursive(rootView, R.id.speed_layout);
                                                                          if (speedLayout != null) {
                                                                            fullToolbarId = R.id.speed_layout_bg;
                                                                            ImageView speedLayoutBg = (ImageView) GeneralUtils.findViewByIdRecursive(rootView, R.id.speed_layout_bg);
                                                                            if (speedLayoutBg != null) {
                                                                              fullToolbarId = R.id.stop_timer;
                                                                              TextView stopTimer = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.stop_timer);
                                                                              if (stopTimer != null) {
                                                                                // The timer ids are checked in the order 10, 15, 30,
                                                                                // 45, then 5. A layout missing both timer_10 and
                                                                                // timer_5 is therefore reported as missing timer_10,
                                                                                // because the chain stops at the first failure.
                                                                                fullToolbarId = R.id.timer_10;
                                                                                TextView timer10 = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.timer_10);
                                                                                if (timer10 != null) {
                                                                                  fullToolbarId = R.id.timer_15;
                                                                                  TextView timer15 = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.timer_15);
                                                                                  if (timer15 != null) {
                                                                                    fullToolbarId = R.id.timer_30;
                                                                                    TextView timer30 = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.timer_30);
                                                                                    if (timer30 != null) {
                                                                                      fullToolbarId = R.id.timer_45;
                                                                                      TextView timer45 = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.timer_45);
                                                                                      if (timer45 != null) {
                                                                                        fullToolbarId = R.id.timer_5;
                                                                                        TextView timer5 = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.timer_5);
                                                                                        if (timer5 != null) {
                                                                                          fullToolbarId = R.id.timer_container;
                                                                                          LinearLayout timerContainer = (LinearLayout) GeneralUtils.findViewByIdRecursive(rootView, R.id.timer_container);
                                                                                          if (timerContainer != null) {
                                                                                            fullToolbarId = R.id.timer_layout;
                                                                                            ConstraintLayout timerLayout = (ConstraintLayout) GeneralUtils.findViewByIdRecursive(rootView, R.id.timer_layout);
                                                                                            if (timerLayout != null) {
                                                                                              fullToolbarId = R.id.timerMark;
                                                                                              ImageView timerMark = (ImageView) GeneralUtils.findViewByIdRecursive(rootView, R.id.timerMark);
                                                                                              if (timerMark != null) {
                                                                                                fullToolbarId = R.id.toolbar;
                                                                                                Toolbar toolbar = (Toolbar) GeneralUtils.findViewByIdRecursive(rootView, R.id.toolbar);
                                                                                                if (toolbar != null) {
                                                                                                  // Argument order mirrors the constructor exactly.
                                                                                                  // container appears twice, first in the rootView
                                                                                                  // slot and again as the container parameter, which
                                                                                                  // is how the two fields come to share the root.
                                                                                                  return new PlayerBinding(container, appBar, center, closeTimer, duration, episodeTitle, favoriteMark, flipper, forward, gradientBg, info, infoClose, infoDate, infoDescription, infoLogo, infoTime, infoTimeDate, infoTitle, logo, onTheEnd, oneHour, container, play, podcastTitle, position, retryView, rewind, seekBar, share, speed, speed05x, speed08x, speed12x, speed15x, speed1x, speed2x, speedClose, speedLayout, speedLayoutBg, stopTimer, timer10, timer15, timer30, timer45, timer5, timerContainer, timerLayout, timerMark, toolbar);
                                                                                                }
                                                                                              }
                                                                                            }
                                                                                          }
                                                                                        }
                                                                                      }
                                                                                    }
                                                                                  }
                                                                                }
                                                                              }
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached whenever any check fails. getResourceName turns the recorded id into a
    // package:type/entry string, so a missing seekBar gives a message ending in :id/seekBar. If
    // the root's Resources do not know the id, getResourceName itself throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(fullToolbarId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
