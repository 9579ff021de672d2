/*
 * Plays short effects, each in its own MediaPlayer held in a fixed array sized at construction.
 * init() fills the next slot and returns its index, which play, stop and IsOver then take as the
 * id. Playback happens only when the saved sound switch equals 101. stop() marks slots as paused,
 * and stopAll() releases every player and sets the array to null.
 */
package engine.sound;

import android.content.Context;
import android.media.MediaPlayer;

import engine.gamecode.res.CResources;

import jalratec.spy.free.cn.main;

/**
 * 音效管理器，驅動 MediaPlayer 播放音效。獨立單獨的 Media
 * 用於播放某一條音效。
 * 
 * SfxMedia 管理多個音效，每個音效都是獨立的 MediaPlayer 對象。
 *
 */
public class CSfxMedia 
{

	MediaPlayer[] mediaArr;
	boolean[] bPause;
	int sfxCount = 0;
	int mediaCount = 0;
	Context mContext = null;
	
	public CSfxMedia(Context mc, int sfxCount)
	{
		mContext = mc;
		
		this.sfxCount = sfxCount;
		
		this.mediaArr = new MediaPlayer[this.sfxCount];
		this.bPause = new boolean[this.sfxCount];
	}
	
	public int init(int rid)
	{
		// Calling init() more than sfxCount times overruns the array and throws; a failed create
		// leaves the slot null.
		mediaArr[mediaCount] = MediaPlayer.create(mContext, rid);
		bPause[mediaCount] = false;
		mediaCount ++;
		return mediaCount-1;
	}
	
	public void play(int id)
	{
		// 音效開關存檔值為 101 時才播放
		if (main.save.getData(main.SAVE_SWITCH_SD, 0) == 101)
		{
			if (bPause[id])
			{
				mediaArr[id].seekTo(0);
				bPause[id] = false;
			}
			// This overload always seeks to 0, so an effect that is already sounding restarts from
			// its beginning.
			this.mediaArr[id].seekTo(0);
			this.mediaArr[id].start();
			this.mediaArr[id].setLooping(false);
		}
	}
	
	public void play(int id, boolean bLoop)
	{
		if (main.save.getData(main.SAVE_SWITCH_SD, 0) == 101)
		{
			if (bPause[id])
			{
				mediaArr[id].seekTo(0);
				bPause[id] = false;
			}
			
			// This overload seeks to 0 only after stop(); otherwise start() carries on from the
			// current position.
			this.mediaArr[id].start();
			if (bLoop)
				this.mediaArr[id].setLooping(true);
			else
				this.mediaArr[id].setLooping(false);
		}
	}
	
	//停止所有音效
	public void stop()
	{
		for (int i=0; i<this.mediaArr.length; i++)
		{
			try
			{
				mediaArr[i].pause();
				bPause[i] = true;
			}
			catch(Exception e){}
		}
	}
	
	//停止指定音效
	public void stop(int id)
	{
		try
		{
			this.mediaArr[id].pause();
			bPause[id] = true;
		}
		catch(Exception e){}
	}
	
	public boolean IsOver(int id)
	{
		return !this.mediaArr[id].isPlaying();
	}
	
	//停止並釋放所有的 mediaplayer
	public void stopAll()
	{
		for (int i=0; i<mediaArr.length; i++)
		{
			// Slots never filled by init(), or whose create failed, are null and skipped.
			if (mediaArr[i] == null) continue;
			mediaArr[i].stop();
			mediaArr[i].reset();
			mediaArr[i].release();
		}
		mediaArr = null;
	}
	
	//停止背景音樂
	public void stopbg()
	{
		stop(CResources.sfx_bg);
	}
	
	public void openbg()
	{
		// The background loop is started only when it is not already playing, so repeated calls do
		// not restart it.
		boolean isPlay = mediaArr[CResources.sfx_bg].isPlaying();
		if (!isPlay)
		{
			play(CResources.sfx_bg, true);
		}
		
	}
	
}
