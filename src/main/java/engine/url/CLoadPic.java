/*
 * Downloads an image over HTTP on a background thread while a modal progress dialog is shown.
 * startLoadPic stores the URL in a field, shows the dialog and starts a thread that runs loadPic.
 * When loadPic finishes, the thread posts an empty message to messageHandler, which dismisses the
 * dialog and calls doWhat, an empty hook for reading bitmap.
 */
package engine.url;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class CLoadPic {

	Context context;
	ProgressDialog myDialog;
	
	public Bitmap bitmap;
	
	String srcurl= "";
	boolean bDrawable = false; 
	
	public CLoadPic(Context ct)
	{
		this.context = ct;
		this.myDialog = new ProgressDialog(ct);
	}
	
	public void doWhat()
	{
	}
	
	public void startLoadPic(String url, boolean b)
	{
		this.srcurl = url;
		this.bDrawable = b;
		
		myDialog = ProgressDialog.show(this.context, "Load", "Loading...", true);
		Thread t1 = new Thread(loadPicRunnable);
		t1.start();
	}
	
	private Runnable loadPicRunnable = new Runnable(){
        public void run() {
            loadPic(srcurl, bDrawable);
            // The message is posted after loadPic returns whether or not the load succeeded, so
            // the dialog is dismissed even on failure.
            messageHandler.sendMessage(messageHandler.obtainMessage());
        }
    };
    
    
    /**
     * A Handler built without a Looper binds to the thread that constructs this object, so the
     * dialog is dismissed on that thread and not on the download thread.
     */
    private Handler messageHandler = new Handler(){
        public void handleMessage(Message msg) {
            myDialog.dismiss();
            doWhat();
        }
    };
	
	/**
	 * 根據 url 下載圖片，結果存於 bitmap
	 * @param url 圖片位置的 url
	 */
	public void loadPic(String url, boolean bDrawable)
	{
		
		// A bad URL, an IOException or data that cannot be decoded leaves bitmap null, so doWhat
		// can tell that the load failed.
		Bitmap bmp = null;
		this.bitmap = null;
		URL imageUrl = null;
		
		try{
			imageUrl = new URL(url);
		} catch(MalformedURLException e){
			e.printStackTrace();
			return;
		}
		
		try{
			HttpURLConnection conn = (HttpURLConnection)imageUrl.openConnection();
			conn.connect();
			InputStream is = conn.getInputStream();
			
			// 由輸入流解碼出圖片
			bmp = BitmapFactory.decodeStream(is);
			this.bitmap = bmp;
			is.close();
			
		} catch(IOException e){
			e.printStackTrace();
		}
	}
}
