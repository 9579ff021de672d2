/*
 * Decodes the game's drawables, scales each by the display's X factor and keeps them in public
 * fields and arrays, then loads the sound effects into a shared CSfxMedia whose ids sit in static
 * fields. The expected order is construction with a Context, then loadLogo and loadScaleResources,
 * then release. release dereferences every field, including logo and soundm, so it throws
 * NullPointerException if either load step was skipped or if it is called twice.
 */
package engine.gamecode.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import engine.frame.info.CDisplay;
import engine.sound.CSfxMedia;

import jalratec.spy.free.cn.R;

public class CResources {

	public static CSfxMedia soundm;
	/**
	 * Each id stays 0 until loadScaleResources stores the value returned by soundm.init; because
	 * the ids are static, every instance shares them.
	 */
	public static int sfx_bg = 0; 
	public static int sfx_btn = 0; 
	public static int sfx_lost = 0; 
	public static int sfx_right = 0; 
	public static int sfx_win = 0; 
	public static int sfx_wrong = 0; 
	public static int sfx_alert = 0; 
	
	// resources
	public Bitmap map[] 	= new Bitmap[10];	
	/**
	 * Filled from role000 onward, 50 consecutive drawables; mo_role's last row ends at 40+10 = 50,
	 * matching this length.
	 */
	public Bitmap role[] 	= new Bitmap[50];
	public Bitmap roleCatched[] = new Bitmap[2];
	public Bitmap head;
	public Bitmap time;  
	public Bitmap padhead[] = new Bitmap[2];
	public Bitmap pad;
	public Bitmap btn[] 	= new Bitmap[2];
	public Bitmap catched[] = new Bitmap[3];
	public Bitmap catchedHint; 
	public Bitmap logo;
	public Bitmap title[] 	= new Bitmap[5];
	public Bitmap pause[] 	= new Bitmap[2];
	public Bitmap adbar;
	
	Context context;
	/**
	 * Cached once in the constructor so every decodeResource call reuses it.
	 */
	Resources res;
	
	public CResources( Context c ) {
	   context = c;
	   res = context.getResources();
	}
	
	public Bitmap loadBitmap( int id ){
		return BitmapFactory.decodeResource( res , id );
	}
	
	/**
	 * Both scale factors multiply the decoded size, so a 100x40 image at 1.5 becomes 150x60. The
	 * casts truncate, so a side of 33 at 1.5 gives 49.
	 */
	public Bitmap loadBitmap( int id , float Scalex, float Scaley ){
		Bitmap oldbw = BitmapFactory.decodeResource( res , id );
		int wid = (int)( oldbw.getWidth() * Scalex );		// 计算放大后的宽度
		int hei = (int)( oldbw.getHeight() * Scaley );	// 计算放大后的高度
        // A tiny scale can truncate a side to 0, and Bitmap.createScaledBitmap rejects zero sizes,
        // so each side is clamped to at least 1.
        if ( wid <= 0 ) wid = 1;		// 防止BITMAP生成出错
        if ( hei <= 0 ) hei = 1;
        
        Bitmap bw = Bitmap.createScaledBitmap( oldbw , wid, hei, true );// 放大原始图片创建新图片
        // At scale 1 the same bitmap comes back, which must not be recycled.
        if ( bw != oldbw ) oldbw.recycle();
		return bw;
	}

	// 加载LOGO图片
	public void loadLogo(){
		float scalex = CDisplay.getScaleX();
		// The X factor is used for both axes, which keeps the logo's aspect ratio; every image in
		// loadScaleResources is scaled the same way.
		logo 	= loadBitmap( R.drawable.jalratec , 		scalex , scalex);//LOGO
	}
				
	public void loadResources(){
		
	}
	
	// 加载图片
	public void loadScaleResources(){
		int i;
		float scalex = CDisplay.getScaleX();

		//只存储缩放过一次的数据，减少内存使用。
		// 地图
		for ( i =0; i<map.length;i++){
			// Relies on map00..map09 having consecutive generated ids; the same holds for each
			// indexed loop below.
			map[i] = loadBitmap( R.drawable.map00+i , 	 	scalex , scalex ); 
		}
		// 角色
		for ( i =0; i<role.length;i++){
			role[i] = loadBitmap( R.drawable.role000+i ,  	 	scalex , scalex ); 
		}
		for ( i =0; i<roleCatched.length;i++){
			roleCatched[i] = loadBitmap( R.drawable.catch00+i ,   scalex , scalex ); 
		}
		
		head 	= loadBitmap( R.drawable.head , 			scalex , scalex);//头+M门
		time 	= loadBitmap( R.drawable.timebar , 			scalex , scalex );//倒计时
		
		// PAD
		for ( i =0; i<padhead.length;i++){
			padhead[i] = loadBitmap( R.drawable.padhead00+i , scalex , scalex ); 
		}
		pad = loadBitmap( R.drawable.padcontent , 		scalex , scalex);//字加框
		
		// BTN
		for ( i =0; i<btn.length;i++){
			btn[i] = loadBitmap( R.drawable.btnbg00+i ,  	scalex , scalex ); 
		}	
		catchedHint	= loadBitmap( R.drawable.catchhint , 		scalex , scalex);//捉住提示
		for ( i =0; i<catched.length;i++){
			catched[i] = loadBitmap( R.drawable.catched00+i ,scalex , scalex ); 
		}	
		
		for ( i =0; i<title.length;i++){
			title[i] = loadBitmap( R.drawable.title00+i ,  	scalex , scalex ); 
		}	
		
		// 静音BTN
		for ( i =0; i<pause.length;i++){
			pause[i] = loadBitmap( R.drawable.pause00+i , 	scalex , scalex ); 
		}
		
		// 广告条
		adbar 	= loadBitmap( R.drawable.adbar , 				scalex , scalex ); 
		
		// 加载声音效果
		soundm = new CSfxMedia( context , 7 );
		// Each handle from soundm.init is kept in a static field so other code can refer to the
		// effect by its id.
		sfx_bg = soundm.init( R.raw.sd_bg ); 
		sfx_btn = soundm.init( R.raw.sd_btn ); 
		sfx_lost = soundm.init( R.raw.sd_lost ); 
		sfx_right = soundm.init( R.raw.sd_right_start ); 
		sfx_wrong = soundm.init( R.raw.sd_wrong ); 
		sfx_win = soundm.init( R.raw.sd_win ); 
		sfx_alert = soundm.init( R.raw.sd_alert ); 
	}

	// 释放图片
	public void release(){
	  int i ; 

	  soundm.stopAll();
	  soundm = null ;
	  
	  // 广告条
	  adbar.recycle();
	  // Recycling frees the bitmap's pixel memory at once, and clearing the reference then lets
	  // the object itself be collected; the same pattern repeats for each field below.
	  adbar = null;
	  
	  // 静音BTN
	  for ( i =0; i< pause.length ; i++) pause[i].recycle() ;//声音图片PAUSE
	  pause = null;//声音图片PAUSE
		
	  // 提示字图片
	  for ( i =0; i< title.length ; i++) title[i].recycle() ;//title
	  title = null;
	  
	  for ( i =0; i<catched.length; i++) catched[i].recycle() ;//捕捉后文字效果的图片 
	  catched = null; 
	  
	  catchedHint.recycle();
	  catchedHint = null;
	  
	  logo.recycle() ;
	  logo = null;
	  
		for ( i =0; i< padhead.length ; i++) padhead[i].recycle() ;
		padhead = null;
		
		pad.recycle();
		pad = null;
		
		for ( i =0; i<btn.length ; i++)btn[i].recycle() ;
		btn = null;
		
		
	  for ( i =0; i<map.length ; i++)map[i].recycle() ;
	  map = null;
	  
	  for ( i =0; i<role.length ; i++)role[i].recycle() ;
	  role = null;

	  for ( i =0; i<roleCatched.length ; i++)roleCatched[i].recycle() ;
	    
	  head.recycle();
	  head = null;
	 
	 // 时间条
	  time.recycle() ;  
	  time = null;

	  System.gc();//GC
	}	
}
