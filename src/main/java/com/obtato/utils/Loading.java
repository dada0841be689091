/*
 * Shows a cancelable, title-less loading dialog through one shared instance from getInstance, and
 * the dialog's image plays its frame animation when shown. The style, layout and image view are
 * looked up by resource name at run time, so the dialog can be built from any Context. show
 * rebuilds the dialog when called with a different context, and hide only closes it. dismiss also
 * forgets the dialog and the context, so the next show starts fresh. Errors while building,
 * dismissing or showing are logged through printThrowableInfo instead of thrown.
 */
package com.obtato.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Loading
{
  private static final String TAG = "BlzLoading";
  private static volatile Loading     mInstance;
  private              Context mContext;
  private              Dialog  mDialog;

  /**
   * Builds the dialog for the context already stored in mContext, which must be set before
   * calling.
   */
  private void create()
  {
    try
    {
      this.mDialog = new Dialog(mContext, mContext.getResources().getIdentifier("blz_style_loading", "style", mContext.getPackageName()));
      mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      View inflate = LayoutInflater.from(mContext).inflate(mContext.getResources().getIdentifier("blz_view_loading", "layout", mContext.getPackageName()), null);
      ImageView imgView = (ImageView) inflate.findViewById(mContext.getResources().getIdentifier("qk_img_loading", "id", mContext.getPackageName()));
      this.mDialog.setContentView(inflate);
      this.mDialog.setCancelable(true);
      this.mDialog.setOnShowListener(new OnShowListener(this, imgView));
    }
    catch (Exception err)
    {
      printThrowableInfo(err);
    }
  }

  /**
   * Stores the context first so that show can compare it on later calls; any failure while
   * building is caught and logged.
   */
  private void create(Context context)
  {
    this.mContext = context;
    try
    {
      this.mDialog = new Dialog(this.mContext, this.mContext.getResources().getIdentifier("blz_style_loading", "style", this.mContext.getPackageName()));
      this.mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      View inflate = LayoutInflater.from(this.mContext).inflate(this.mContext.getResources().getIdentifier("blz_view_loading", "layout", this.mContext.getPackageName()), null);
      ImageView imgView = (ImageView) inflate.findViewById(this.mContext.getResources().getIdentifier("blz_img_loading", "id", this.mContext.getPackageName()));
      this.mDialog.setContentView(inflate);
      this.mDialog.setCancelable(true);
      this.mDialog.setOnShowListener(new OnShowListener(this, imgView));
    }
    catch (Exception err)
    {
      printThrowableInfo(err);
    }
  }

  /**
   * Unlike hide, this drops the dialog and context, so the next show builds a new dialog.
   */
  public final void dismiss()
  {
    try
    {
      if ((this.mDialog != null) && (this.mDialog.isShowing())) {
        this.mDialog.dismiss();
      }
      this.mDialog = null;
      this.mContext = null;
    }
    catch (Exception localException)
    {
      printThrowableInfo(localException);
    }
  }

  /**
   * The first call builds the dialog. A different context closes the current dialog and builds
   * another, so the dialog follows the latest context. Calling again while it is already visible
   * does nothing.
   */
  public final void show(Context context)
  {
    if (this.mDialog == null) {
      create(context);
    }
    if (mContext != context)
    {
      if (this.mDialog.isShowing()) {
        this.mDialog.dismiss();
      }
      create(context);
    }
    if ((this.mDialog != null) && (!this.mDialog.isShowing())) {
      try
      {
        this.mDialog.show();
      }
      catch (Exception localException)
      {
        printThrowableInfo(localException);
      }
    }
  }

  /**
   * Keeps the dialog and context, so a later show with the same context reuses the same dialog.
   */
  public final void hide()
  {
    if ((this.mDialog != null) && (this.mDialog.isShowing())) {
      this.mDialog.dismiss();
    }
  }

  /**
   * Double-checked locking; the volatile field lets other threads see the fully built instance.
   */
  public static Loading getInstance()
  {
    if (mInstance == null) {
      synchronized (Loading.class)
      {
        if (mInstance == null) {
          mInstance = new Loading();
        }
      }
    }
    return mInstance;
  }

  /**
   * Writes the full stack trace to the log under one tag, between begin and end markers.
   */
  public static void printThrowableInfo(Throwable e) {
    Log.e("BaseLib ExU", "====printThrowableInfo begin====");
    StringWriter stringWriter = new StringWriter();
    PrintWriter printWriter = new PrintWriter(stringWriter);
    e.printStackTrace(printWriter);
    String result = stringWriter.toString();
    Log.e("BaseLib ExU", result);
    Log.e("BaseLib ExU", "====printThrowableInfo end====");
  }

  final class OnShowListener implements DialogInterface.OnShowListener
  {
    final Loading   loading;
    final ImageView imageView;

    OnShowListener(Loading loading, ImageView imageView)
    {
      this.loading = loading;
      this.imageView = imageView;
    }

    /**
     * The cast requires the image's drawable to be an AnimationDrawable; starting it when the
     * dialog appears runs the loading animation.
     */
    public final void onShow(DialogInterface dialog)
    {
      AnimationDrawable anim = (AnimationDrawable) this.imageView.getDrawable();
      anim.start();
    }
  }
}
