package engine.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;

import java.util.ArrayList;

/**
 * 用来管理每一套动画
 *
 */
public class CMotion {
	/**
	 * One sprite made of several actions (frame sequences); iActionId selects the one being drawn,
	 * and every constructor leaves at least one action in actionList.
	 */
	public Canvas mcanvas;
	public Paint mpaint;
	public ArrayList<CAction> actionList = new ArrayList<CAction>();
	public float x = 0, y = 0, width = 0, height = 0;
	public int iActionId = 0;
	public boolean bShow = true;
    public int dep = 0;
	public boolean bRotate = false;
	public float angleRotate = 0;
	public int xRotate = 0;
	public int yRotate = 0;
    public int iPlaySpd = 5;
    public boolean bPlay = true;
	public CBlock block;
	int playCount = 0;
	float fScaled = 1.0f;
	
	//单个图不分析
	public CMotion(Bitmap bmp) {
		CAction actionC = new CAction(bmp);
		actionList.add(actionC);
		width = actionList.get(0).width;
		height = actionList.get(0).height;
		block = new CBlock(0,0,width, height);

	}

	/**
	 * 构造函数
	 * @param bmp:图片
	 * @param h:动画列数
	 * @param v:动画行数
	 */
	public CMotion(Bitmap bmp, int h, int v) {
		int bw = bmp.getWidth();
		int bh = bmp.getHeight();
		// Integer division drops the remainder, so a 100px sheet split into 3 columns gives 33px
		// cells and the last pixel column is never used. h and v must be non-zero.
		int wid = bw / h;
		int hei = bh / v;

		// Actions are added row by row, left to right, so cell (row i, column j) has index i*h +
		// j.
		for (int i = 0; i < v; i++) {
			for (int j = 0; j < h; j++){
			    int posx = j * wid;
			    int posy = i * hei;
				CAction actionC = new CAction(bmp, posx, posy, wid, hei);
				actionList.add(actionC);
			}
		}
		
	
		width = actionList.get(0).width;
		height = actionList.get(0).height;
		block = new CBlock(0,0,width, height);
	}

	/**
	 * 构造函数
	 * @param bmp:图片
	 * @param blk:范围
	 */
	public CMotion(Bitmap bmp,CBlock blk){
		CAction actionC = new CAction(bmp,(int)blk.left,(int)blk.top,(int)blk.width,(int)blk.height);
		actionList.add(actionC);
		width = actionList.get(0).width;
		height = actionList.get(0).height;
		block = new CBlock(0,0,width, height);
	}

	/**
	 * 构造函数
	 * @param bmp:BitMap管理器
	 */
	public CMotion(Bitmap[] bmp){
		CAction actionC = new CAction(bmp);
		actionList.add(actionC);
		width = actionList.get(0).width;
		height = actionList.get(0).height;
		block = new CBlock(0,0,width, height);
	}

	/**
	 * 构造函数
	 * @param bmp:BitMap管理器
	 * @param data:指定动作
	 */
	public CMotion(Bitmap[] bmp,int[][] data) {
		// Each row is {first index into bmp, frame count, action to switch to when this one ends};
		// s+c must not exceed bmp.length.
		for (int i = 0; i < data.length; i++) {
			int s = data[i][0];
			int c = data[i][1];
			int next = data[i][2];
			Bitmap[] newBmp = new Bitmap[c];
			for (int j = 0; j < c; j++) {
				newBmp[j] = bmp[s + j];
			}
			CAction actionC = new CAction(newBmp);
			actionC.doWhatWhenOver(next);
			actionList.add(actionC);
		}
		width = actionList.get(0).width;
		height = actionList.get(0).height;
		block = new CBlock(0,0,width, height);
	}

	/**
	 * 添加动作
	 * @param bitmap
	 * @param block
	 */
	public void addAction(Bitmap bitmap,CBlock block){
		CAction actionC = new CAction(bitmap,(int)block.left,(int)block.top,(int)block.width,(int)block.height);
		actionList.add(actionC);
	}
	
	/**
	 * 翻转漫射图
	 * @param hv
	 */
	public void flip(boolean hv){
		for (int i=0;i<actionList.size();i++){
			if (hv){
				actionList.get(i).flip(-1,1);
			}else{
				actionList.get(i).flip(1,-1);
			}
		}
	}
	
	/**
	 * 释放资源
	 */
	public void release(){
		for (int i=0;i<actionList.size();i++){
			actionList.get(i).release();
		}
		// After release the list is null, so any later call on this motion throws.
		actionList.clear();
		actionList = null;
	}

	/**
	 * 设置碰撞
	 * @param data
	 */
	public void setBlock(float[] data) {
		block.left = data[0];
		block.top = data[1];
		block.width = data[2];
		block.height = data[3];
	}
	
	/**
	 * 设置层深度 
	 * @param depth
	 */
	public void setDepth(int depth){
		dep = depth;
	}
	
	//设置播放速度
	public void setPlaySpd(int spd){
        iPlaySpd = spd;
        for (int i=0;i<actionList.size();i++){
        	actionList.get(i).playSpd = iPlaySpd;
        }
	}
	
	//停止播放
	public void stop(){
		bPlay = false;
		for (int i=0;i<actionList.size();i++){
			actionList.get(i).stop();
		}
	}
	
	//播放
	public void play(){
		bPlay = true;
		for (int i=0;i<actionList.size();i++){
			actionList.get(i).play();
		}
	}
	
	/**
	 * 初始化绘图句柄
	 * @param canvas
	 * @param paint
	 */
	public void setDraw(Canvas canvas,Paint paint){
		mcanvas = canvas;
		mpaint = paint;
		for (int i = 0; i < actionList.size(); i++) {
			actionList.get(i).setDraw(mcanvas, mpaint);
		}
	}
	
	/**
	 * 设置x位置
	 * @param px
	 */
	public void setX(float px){
		x = px;
	}
		
	/**
	 * 设置y位置
	 * @param py
	 */
	public void setY(float py){
		y = py;
	}
	
	/**
	 * 取得 x位置
	 * @return x
	 */
	public float getX(){
		return x;
	}
	
	/**
	 * 取得 y位置
	 * @return y
	 */
	public float getY(){
		return y;
	}
	
	/**
	 * 设置坐标
	 * @param px
	 * @param py
	 */
	public void setPos(float px,float py){
		x = px;
		y = py;
	}
	

	/**
	 * 隐藏动作
	 */
	public void hide() {
		bShow = false;
	}

	/**
	 * 显示动作
	 */
	public void show() {
		bShow = true;
	}
	
	/**
	 * 显示动作
	 */
	public void show(int count) {
		playCount = count;
		bShow = true;
	}

	/**
	 * 设置深度
	 * @param deps
	 */
	public void changeDepths(int deps) {
		dep = deps;
	}
	
	/**
	 * 转换动作
	 * @param iActionId
	 */
	public void changeAction(int iActionId) {
		this.iActionId = iActionId;
		// Switching restarts the new action at frame 0; the id is not range-checked.
		actionList.get(this.iActionId).setFrameId(0);
	}

	//下一个动画
	public void nextAction(){
		iActionId++;
		if (iActionId>=actionList.size()){
			iActionId=0;
		}
		actionList.get(this.iActionId).setFrameId(0);
	}
	
	//返回动作总数
	public int getTotalAction(){
		return actionList.size();
	}

	/**
	 * 取得动作帧数
	 * @return
	 */
	public int getTotalFrame(){
		return actionList.get(this.iActionId).getTotalFrame();
	}
	
	/**
	 * 取得当前帧数
	 * @return
	 */
	public int getFrameId(){
		int fid = actionList.get(this.iActionId).getFrameId();	
		return fid;
	}
	
	/**
	 * 设置当前帧
	 * @param fid
	 */
	public void setFrameId(int fid){
		actionList.get(this.iActionId).setFrameId(fid);
	}
	
	/**
	 * 设置缩放比例
	 * @param scaled
	 */
	public void setScale(float scaled){
		fScaled = scaled;
		// Compounds like CFrame.setScale, and the collision block is reset to the new full size,
		// discarding any setBlock values.
		width *= fScaled;
		height *= fScaled;
		for (int i = 0; i < actionList.size(); i++) {
			actionList.get(i).setScale(fScaled);
		}
		block = new CBlock(0,0,width, height);
	}
	
	/**
	 * 直接设置帧大小
	 * @param wid
	 * @param hei
	 */
	public void setScale(float wid,float hei){
		width = wid;
		height = hei;
		for (int i = 0; i < actionList.size(); i++) {
			actionList.get(i).setScale(width,height);
		}
		block = new CBlock(0,0,width, height);
	}

	/**
	 * 取得当前帧宽度
	 * @return
	 */
	public float getWidth() {
		return actionList.get(this.iActionId).getWidth();
	}

	/**
	 * 取得当前帧高度
	 * @return
	 */
	public float getHeight(){
		return actionList.get(this.iActionId).getHeight();			
	}
	
	/**
	 * 放大当前帧宽度
	 * @param wid
	 */
	public void setScaleWid(int wid){
		width = wid;
		// Only the current action gets the new width; the other actions keep theirs.
		actionList.get(this.iActionId).setScaleWid(width);	
		block =  new CBlock(0,0,width, height);
	}
	
	/**
	 * 设置旋转角度和旋转中心
	 */
	public void setRotate(float angle,int cx,int cy){
		angleRotate = angle;
		xRotate = cx;
		yRotate = cy;
	}
	
	/**
	 * 画到画板
	 * @param c
	 */
	public void paint(Canvas c){
		if (bShow) {
			if (bRotate){
				c.save();  
				c.rotate(angleRotate,xRotate,yRotate);            	
			}

			actionList.get(this.iActionId).paint(c,(int)x, (int)y);
			
 		
            // With playCount set by show(count), the motion replays and hides after that many
            // completed plays; with 0 it loops, then jumps to the action's follow-up id unless that
            // id is 5000 or the action itself.
            if (actionList.get(this.iActionId).IsOver()){
            	if (playCount!=0){
            		actionList.get(this.iActionId).replay();
                    playCount--;
                    if(playCount<=0){
                    	hide();
                    }
            	}else{
            		actionList.get(this.iActionId).replay();
       			    if (actionList.get(this.iActionId).getDoWhat() != this.iActionId){
       			    	if (actionList.get(this.iActionId).getDoWhat()!=5000)
       			    	this.iActionId = actionList.get(this.iActionId).getDoWhat();
       			    }
            	}           	
            }
            
			// Restores only when it saved above, keeping save/restore balanced on the canvas.
			if (bRotate){
	            c.restore();  				
			}
		}
	}
	
	/**
	 * 由本体负责绘图
	 */
	public void paint(){
		paint(mcanvas);
	}	
	
	/**
	 * 进入下一帧
	 */
	public void nextFrame(){
		actionList.get(iActionId).nextFrame();
	}
	
	/**
	 * 直接画到底部 surfaceView
	 * @param mHolder
	 */
	public void paint(SurfaceHolder mHolder){
		if (bShow) {
			// Draws on the canvas returned by lockCanvas, which becomes mcanvas, and always applies
			// the rotation even when bRotate is false.
			setDraw(mHolder.lockCanvas(), mpaint);
			mcanvas.save();  
			mcanvas.rotate(angleRotate,xRotate,yRotate);
			// Clamps an out-of-range action id to the last action before drawing.
			if (iActionId>=actionList.size()) iActionId = actionList.size()-1;
			
			actionList.get(iActionId).paint((int)x, (int)y);
	            mcanvas.restore();  
			mHolder.unlockCanvasAndPost(mcanvas);
		}
	}
	
	/**
	 * 返回动作号
	 * @return
	 */
	public int getActionId(){
		return iActionId;
	}
}
