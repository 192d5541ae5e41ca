/*
 * Shows up to four live camera channels side by side and lets the user pick one slot to pause or
 * resume, switch sound on or off, start or stop two-way talk, steer the camera and save a
 * snapshot. Channel ids, names and water entries come from the launching intent. When the window
 * first gains focus, each channel gets a free play port, a surface callback and a real-time stream
 * whose data callback feeds that port. The selected slot, playStatus and the icon resource of each
 * sound and talk view are shared state that the buttons read to decide what to show and which SDK
 * call to make. Talk runs on a worker thread whose result reaches the UI through MyHandler, and
 * the lifecycle methods pause, resume and finally close streams and release ports.
 */
package cn.veldavo.cx_waterplatform.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.WPApp;
import cn.veldavo.cx_waterplatform.view.CircleButtonView;
import cn.veldavo.cx_waterplatform.view.StatusImageView;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.VideoSurfaceView;

import com.company.PlaySDK.IPlaySDK;
import com.company.PlaySDK.IPlaySDKCallBack;
import com.dh.DpsdkCore.Audio_Fun_Info_t;
import com.dh.DpsdkCore.Enc_Channel_Info_Ex_t;
import com.dh.DpsdkCore.Get_RealStream_Info_t;
import com.dh.DpsdkCore.Get_TalkStream_Info_t;
import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Ptz_Direct_Info_t;
import com.dh.DpsdkCore.Return_Value_Info_t;
import com.dh.DpsdkCore.Send_Audio_Data_Info_t;
import com.dh.DpsdkCore.fDPSDKTalkParamCallback;
import com.dh.DpsdkCore.fMediaDataCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealPlayActivity extends AppCompatActivity {

	private List<String> waterList;
	private TitleBar titleBar;
	/**
	 * Snapshots go into this folder; captureBitmap appends a timestamped file name to it.
	 */
	public static final String IMAGE_PATH = Environment
			.getExternalStorageDirectory().getPath() + "/snapshot/";
	/**
	 * Name of the latest snapshot; captureBitmap sets it before saveIntoMediaCore reads it, so
	 * that order must be kept.
	 */
	public String IMGSTR;
	private static final int PicFormat_JPEG = 1;
	private ImageView btnCaptureImg;
	private List<String> channelId;
	private List<String> channelNames;
	/**
	 * These four-slot arrays are indexed by slot position, the same value findViews stores as each
	 * player's tag.
	 */
	private TextView[] titles = new TextView[4];
	private VideoSurfaceView[] players = new VideoSurfaceView[4];
	private CircleButtonView circleButton;
	private ImageView[] selectViews = new ImageView[4];
	private StatusImageView[] soundViews = new StatusImageView[4];
	private StatusImageView[] yuyinViews = new StatusImageView[4];
	private ImageView btStopVideo;
	private ImageView btOpenVideo;
	private ImageView btOpenSound;
	private ImageView btCloseSound;
	private ImageView yuyinCloseing;
	private ImageView yuyinOpening;
	/**
	 * Handle taken from WPApp in onCreate and passed to every IDpsdkCore call here.
	 */
	private int m_pDLLHandle = 0;
	/**
	 * Sequence returned by DPSDK_GetRealStream for each slot, which onDestroy uses to close that
	 * stream; a slot whose request failed keeps 0.
	 */
	private int[] m_nSeq = new int[4];
	private int mTimeOut = 30000;
	/**
	 * Channel id bytes in slot order, filled by onWindowFocusChanged before startVideo runs for
	 * that slot.
	 */
	private List<byte[]> cameraIds = new ArrayList<>();
	/**
	 * Makes the channel setup in onWindowFocusChanged run only once.
	 */
	boolean isFirst = true;

	/**
	 * A double tap opens ControllerPlayActivity for that slot, passing its channel name and id,
	 * the page title and its water entry if the list has one; a tap on a slot with no channel does
	 * nothing.
	 */
	private VideoSurfaceView.OnDoubleClickListener doubleClickListener = new VideoSurfaceView.OnDoubleClickListener() {
		@Override
		public void onDoubleClick(View v) {
			int position = (int) v.getTag();
			if (position >= channelId.size()) {
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("channelName", channelNames.get(position));
			intent.putExtra("channelId", channelId.get(position));
			intent.putExtra("title", title);
			if (waterList != null && waterList.size() > position) {
				intent.putExtra("water", waterList.get(position));
			}
			intent.setClass(RealPlayActivity.this,
					ControllerPlayActivity.class);
			startActivity(intent);
		}
	};
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			int position = (int) v.getTag();
			if (position >= channelId.size()) {
				return;
			}
			// The previous selection is kept so startTalk can close talk still running on it.
			oldPosition = currentPosition;
			currentPosition = position;
			for (int i = 0; i < selectViews.length; i++) {
				if (position == i) {
					selectViews[i].setVisibility(View.VISIBLE);
				} else {
					selectViews[i].setVisibility(View.GONE);
				}
			}
			// playStatus 0 means playing, so the stop button is shown; any other value shows the
			// open button.
			if (playStatus[position] == 0) {
				btOpenVideo.setVisibility(View.GONE);
				btStopVideo.setVisibility(View.VISIBLE);
			} else {
				btOpenVideo.setVisibility(View.VISIBLE);
				btStopVideo.setVisibility(View.GONE);
			}
			// Sound state is read from the slot's icon: sound_little means sound is off, so the
			// open-sound button is shown.
			if (soundViews[position].getResourceId() == R.mipmap.sound_little) {
				btOpenSound.setVisibility(View.VISIBLE);
				btCloseSound.setVisibility(View.GONE);
			} else {
				btOpenSound.setVisibility(View.GONE);
				btCloseSound.setVisibility(View.VISIBLE);
			}
			// The yuyin icon means talk is off, so the start-talk button is shown.
			if (yuyinViews[position].getResourceId() == R.mipmap.yuyin) {
				yuyinCloseing.setVisibility(View.VISIBLE);
				yuyinOpening.setVisibility(View.GONE);
			} else {
				yuyinCloseing.setVisibility(View.GONE);
				yuyinOpening.setVisibility(View.VISIBLE);
			}
		}
	};
	int currentPosition = 0;
	/**
	 * -1 means no slot was selected before; startTalk skips closing old talk in that case.
	 */
	int oldPosition = -1;
	/**
	 * Per slot, 0 is playing and 1 is paused by the user; the stop and open buttons set it, and
	 * onResume reads it.
	 */
	int[] playStatus = new int[4];
	/**
	 * Integer rather than int so that null marks a slot that never got a port because it has no
	 * channel.
	 */
	Integer[] ports = new Integer[4];
	/**
	 * Device id per slot, filled by startTalk and used by closeTalk to close that device's talk
	 * stream.
	 */
	Map<Integer, byte[]> deviceIds = new HashMap<>();
	String title;
	/**
	 * Carries startTalk's result code from its worker thread to the main thread.
	 */
	private MyHandler handler = new MyHandler(this);
	private Audio_Fun_Info_t afInfo = null;
	/**
	 * Talk format defaults, overwritten by the talk parameter callback before talk starts from it.
	 */
	private int mAudioType = 1;
	private int mSampleRate = 8000;
	private int mTalkBits = 16;
	/**
	 * Counts calls to the talk parameter callback; only the first one starts talk. For example,
	 * the first call sees 0 and starts a thread, the count becomes 1, and later calls only log.
	 */
	private int callBackTag = 0;
	private Send_Audio_Data_Info_t sadInfo = null;
	/**
	 * The SDK reports the talk audio format here; the values are stored for both the talk request
	 * and the outgoing audio.
	 */
	fDPSDKTalkParamCallback fdpsdkCallback = new fDPSDKTalkParamCallback() {
		@Override
		public void invoke(int nPDLLHandle, int nAudioType, int nTransType,
				int nTalkBits, int nSampleRate, int nParam) {
			mAudioType = nAudioType;
			mSampleRate = nSampleRate;
			mTalkBits = nTalkBits;
			if (callBackTag < 1) {
				new Thread() {
					public void run() {
						startTalk();
						Log.i("thread", "run thread");
					}
				}.start();
			} else {
				Log.i("fdpsdkCallback", "start talk failed");
			}
			++callBackTag;
			Log.i("fDPSDKTalkParamCallback", "callBackTag = " + callBackTag);
		}
	};
	fMediaDataCallback fmdCallback = new fMediaDataCallback() {
		@Override
		public void invoke(int nPDLLHandle, int nSeq, int nMediaType,
				byte[] szNodeId, int nParamVal, byte[] szData, int nDataLen) {
			// The device's talk audio plays on the slot whose sound updateView turns on.
			IPlaySDK.PLAYInputData(ports[currentPosition], szData, nDataLen);
		}
	};

	/**
	 * Audio capture callback: each captured buffer is wrapped with the current talk format and
	 * afInfo's callback fields and sent to the device. afInfo must be set before capture opens,
	 * which startTalk does.
	 */
	IPlaySDKCallBack.pCallFunction fun = new IPlaySDKCallBack.pCallFunction() {
		@Override
		public void invoke(byte[] data, int length, long timestamp) {
			sadInfo = new Send_Audio_Data_Info_t(length);
			sadInfo.pData = data;
			sadInfo.nLen = length;
			sadInfo.nAudioType = mAudioType;
			sadInfo.nTalkBits = mTalkBits;
			sadInfo.nSampleRate = mSampleRate;
			sadInfo.pCallBackFun = afInfo.pCallBackFun;
			sadInfo.pUserParam = afInfo.pUserParam;
			IDpsdkCore.DPSDK_SendAudioData(m_pDLLHandle, sadInfo);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_real_play);
		m_pDLLHandle = WPApp.instance.getDpsdkHandle();
		// The title must be read before findViews, which passes it to the title bar.
		title = getIntent().getStringExtra("title");
		findViews();
		setListener();
		channelId = getIntent().getStringArrayListExtra("channelId");
		channelNames = getIntent().getStringArrayListExtra("channelName");
		waterList = getIntent().getStringArrayListExtra("water");
		// Registers the talk parameter callback that fdpsdkCallback handles.
		IDpsdkCore.DPSDK_SetDPSDKTalkParamCallback(m_pDLLHandle, fdpsdkCallback);
	}

	/**
	 * Opens the slot's port on its surface, then requests the slot camera's live stream. It needs
	 * cameraIds and ports filled for that position. If the port cannot start, no stream is
	 * requested; if the request fails, the port's stream is stopped again.
	 */
	public void startVideo(final int position) {
		// Each slot gets its own callback capturing its position, so stream data always goes to
		// that slot's port whatever is selected.
		fMediaDataCallback fm = new fMediaDataCallback() {
			@Override
			public void invoke(int nPDLLHandle, int nSeq, int nMediaType,
					byte[] szNodeId, int nParamVal, byte[] szData, int nDataLen) {
				IPlaySDK.PLAYInputData(ports[position], szData, nDataLen);
			}
		};
		if (!StartRealPlay(players[position], ports[position])) {
			Log.e("xss", "StartRealPlay failed!");
			return;
		}
		try {
			Return_Value_Info_t retVal = new Return_Value_Info_t();
			Get_RealStream_Info_t getRealStreamInfo = new Get_RealStream_Info_t();
			System.arraycopy(cameraIds.get(position), 0,
					getRealStreamInfo.szCameraId, 0,
					cameraIds.get(position).length);
			getRealStreamInfo.nMediaType = 1;
			getRealStreamInfo.nRight = 0;
			getRealStreamInfo.nStreamType = 1;
			getRealStreamInfo.nTransType = 1;
			Enc_Channel_Info_Ex_t ChannelInfo = new Enc_Channel_Info_Ex_t();
			IDpsdkCore.DPSDK_GetChannelInfoById(m_pDLLHandle,
					cameraIds.get(position), ChannelInfo);
			int ret = IDpsdkCore.DPSDK_GetRealStream(m_pDLLHandle, retVal,
					getRealStreamInfo, fm, mTimeOut);
			// A return of 0 is success; the returned sequence is kept for closing the stream
			// later.
			if (ret == 0) {
				m_nSeq[position] = retVal.nReturnValue;
			} else {
				StopRealPlay(ports[position]);
			}
		} catch (Exception e) {
			Log.e("xss", e.toString());
		}
	}

	// 延迟加载
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Setup runs on the first focus gain only, and one slot is set up per channel in the
		// intent list.
		if (hasFocus && isFirst) {
			isFirst = false;
			for (int i = 0; i < channelId.size(); i++) {
				final int position = i;
				titles[i].setText(channelNames.get(i));
				// Each channel gets its own free port, captured by the surface callback below.
				final int m_nPort = IPlaySDK.PLAYGetFreePort();
				ports[i] = m_nPort;
				SurfaceHolder holder = players[position].getHolder();
				holder.addCallback(new SurfaceHolder.Callback() {
					// 创建
					@Override
					public void surfaceCreated(SurfaceHolder holder) {
						Log.d("xss", "surfaceCreated");
						// 初始化渲染模块
						IPlaySDK.InitSurface(m_nPort, players[position]);
					}

					// 改变
					@Override
					public void surfaceChanged(SurfaceHolder holder,
							int format, int width, int height) {
						Log.d("xss", "surfaceChanged");
					}

					// 销毁
					@Override
					public void surfaceDestroyed(SurfaceHolder holder) {
						Log.d("xss", "surfaceDestroyed");
					}
				});
				// The channel id string becomes bytes with the platform's default charset. They
				// are added before startVideo(i), which reads cameraIds by slot index.
				byte[] bytes = channelId.get(i).getBytes();
				cameraIds.add(bytes);
				startVideo(i);
			}

		}
	}

	private void findViews() {
		btOpenVideo = (ImageView) findViewById(R.id.bt_open_video);
		btStopVideo = (ImageView) findViewById(R.id.bt_stop_video);
		btOpenSound = (ImageView) findViewById(R.id.bt_open_sound);
		btCloseSound = (ImageView) findViewById(R.id.bt_close_sound);
		yuyinCloseing = (ImageView) findViewById(R.id.yuyinCloseing);
		yuyinOpening = (ImageView) findViewById(R.id.yuyinOpening);
		titles[0] = (TextView) findViewById(R.id.title1);
		titles[1] = (TextView) findViewById(R.id.title2);
		titles[2] = (TextView) findViewById(R.id.title3);
		titles[3] = (TextView) findViewById(R.id.title4);
		selectViews[0] = (ImageView) findViewById(R.id.selected1);
		selectViews[1] = (ImageView) findViewById(R.id.selected2);
		selectViews[2] = (ImageView) findViewById(R.id.selected3);
		selectViews[3] = (ImageView) findViewById(R.id.selected4);
		soundViews[0] = (StatusImageView) findViewById(R.id.sound1);
		soundViews[1] = (StatusImageView) findViewById(R.id.sound2);
		soundViews[2] = (StatusImageView) findViewById(R.id.sound3);
		soundViews[3] = (StatusImageView) findViewById(R.id.sound4);
		// All slots start with sound off, matching the icon check in onClickListener.
		for (StatusImageView view : soundViews) {
			view.setImageResource(R.mipmap.sound_little);
		}
		yuyinViews[0] = (StatusImageView) findViewById(R.id.yuyin1);
		yuyinViews[1] = (StatusImageView) findViewById(R.id.yuyin2);
		yuyinViews[2] = (StatusImageView) findViewById(R.id.yuyin3);
		yuyinViews[3] = (StatusImageView) findViewById(R.id.yuyin4);
		for (StatusImageView view : yuyinViews) {
			view.setImageResource(R.mipmap.yuyin);
		}
		players[0] = (VideoSurfaceView) findViewById(R.id.sv_player1);
		players[1] = (VideoSurfaceView) findViewById(R.id.sv_player2);
		players[2] = (VideoSurfaceView) findViewById(R.id.sv_player3);
		players[3] = (VideoSurfaceView) findViewById(R.id.sv_player4);
		btnCaptureImg = (ImageView) findViewById(R.id.capture_img);
		circleButton = (CircleButtonView) findViewById(R.id.circleButton);
		players[0].setOnClickListener(onClickListener);
		players[1].setOnClickListener(onClickListener);
		players[2].setOnClickListener(onClickListener);
		players[3].setOnClickListener(onClickListener);
		players[0].setOnDoubleClickListener(doubleClickListener);
		players[1].setOnDoubleClickListener(doubleClickListener);
		players[2].setOnDoubleClickListener(doubleClickListener);
		players[3].setOnDoubleClickListener(doubleClickListener);
		// The tags give each slot's index to both click listeners.
		players[0].setTag(0);
		players[1].setTag(1);
		players[2].setTag(2);
		players[3].setTag(3);
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		titleBar.setTitle(title);
		titleBar.setLeftTextListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Every button acts on currentPosition, the slot last chosen with a single tap.
	 */
	private void setListener() {
		// 截图功能
		btnCaptureImg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				captureBitmap(ports[currentPosition]);
			}
		});
		btStopVideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A slot without a channel has no port, so the button does nothing there.
				if (ports[currentPosition] != null) {
					btStopVideo.setVisibility(View.GONE);
					btOpenVideo.setVisibility(View.VISIBLE);
					// PLAYPause with 1 pauses and with 0 resumes, the same flags onPause and
					// onResume use.
					IPlaySDK.PLAYPause(ports[currentPosition], (short) 1);
					playStatus[currentPosition] = 1;
				}
			}
		});
		btOpenVideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (ports[currentPosition] != null) {
					btStopVideo.setVisibility(View.VISIBLE);
					btOpenVideo.setVisibility(View.GONE);
					IPlaySDK.PLAYPause(ports[currentPosition], (short) 0);
					playStatus[currentPosition] = 0;
				}
			}
		});
		btOpenSound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openSoundPort(currentPosition);
			}
		});
		btCloseSound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stopSoundPort(currentPosition);
			}
		});
		// 对讲打开按钮
		yuyinCloseing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// startTalk runs off the main thread; its result comes back through handler.
				new Thread() {
					public void run() {
						startTalk();
						Log.i("thread", "run thread");
					}
				}.start();
			}
		});
		// 对讲关闭按钮
		yuyinOpening.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeTalk(currentPosition);
			}
		});
		// Directions go to controllerOrientation as 1 up, 2 down, 3 left and 4 right.
		circleButton
				.setOnOrientationListener(new CircleButtonView.OnOrientationListener() {
					@Override
					public void onUpTouchEvent(MotionEvent arg1) {
						controllerOrientation(arg1, 1);
					}

					@Override
					public void onDownTouchEvent(MotionEvent arg1) {
						controllerOrientation(arg1, 2);
					}

					@Override
					public void onLeftTouchEvent(MotionEvent arg1) {
						controllerOrientation(arg1, 3);
					}

					@Override
					public void onRightTouchEvent(MotionEvent arg1) {
						controllerOrientation(arg1, 4);
					}
				});
	}

	/**
	 * Pressing a direction sends a move command for the selected slot's camera, and releasing
	 * sends a stop with the same direction. Both use step 4, other touch actions are ignored, and
	 * the return value is always false.
	 */
	public boolean controllerOrientation(MotionEvent arg1, int direct) {
		if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
			Ptz_Direct_Info_t ptzDirectInfo = new Ptz_Direct_Info_t();
			System.arraycopy(cameraIds.get(currentPosition), 0,
					ptzDirectInfo.szCameraId, 0, cameraIds.get(currentPosition).length);
			ptzDirectInfo.bStop = false;
			ptzDirectInfo.nDirect = direct;
			ptzDirectInfo.nStep = 4;
			int ret = IDpsdkCore.DPSDK_PtzDirection(m_pDLLHandle, ptzDirectInfo, mTimeOut);
			if (0 == ret) {
				Log.e("xss", "DPSDK_PtzDirection success!");
			} else {
				Log.e("xss", "DPSDK_PtzDirection failed!");
			}
		} else if (arg1.getAction() == MotionEvent.ACTION_UP) {
			Ptz_Direct_Info_t ptzDirectInfo = new Ptz_Direct_Info_t();
			System.arraycopy(cameraIds.get(currentPosition), 0,
					ptzDirectInfo.szCameraId, 0, cameraIds.get(currentPosition).length);
			ptzDirectInfo.bStop = true;
			ptzDirectInfo.nDirect = direct;
			ptzDirectInfo.nStep = 4;
			int ret = IDpsdkCore.DPSDK_PtzDirection(m_pDLLHandle, ptzDirectInfo, mTimeOut);
			if (0 == ret) {
				Log.e("xss", "DPSDK_PtzDirection success!");
			} else {
				Log.e("xss", "DPSDK_PtzDirection failed!");
			}
		}
		return false;
	}

	private void captureBitmap(int m_nPort) {
		// File names use a 14-digit timestamp to the second, so a second snapshot within the same
		// second replaces the first.
		SimpleDateFormat timeStampFormat = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		IMGSTR = timeStampFormat.format(new Date()) + ".jpg";
		String path = IMAGE_PATH + IMGSTR;
		File dir = new File(IMAGE_PATH);
		File file = new File(IMAGE_PATH, IMGSTR);
		// If the folder is missing it is created, with one mkdir level; otherwise an older file
		// with the same name is deleted first.
		if (!dir.exists()) {
			dir.mkdir();
		}
		// 如果当前目录下的文件已存在，则删除当前文件
		else if (file.exists()) {
			file.delete();
		}
		int result = IPlaySDK.PLAYCatchPicEx(m_nPort, path, PicFormat_JPEG);
		Log.i("PLAYCatchPicEx", String.valueOf(result));
		// A result above 0 means the picture was written; only then is the media scan requested.
		if (result > 0) {
			showToast("截图成功,图片保存在" + IMAGE_PATH + IMGSTR);
			saveIntoMediaCore();
		} else {
			showToast("截图失败");
		}
	}

	/**
	 * Asks the media scanner to index the saved snapshot so it shows up in galleries.
	 */
	private void saveIntoMediaCore() {
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(new File(IMAGE_PATH + IMGSTR));
		intent.setData(uri);
		sendBroadcast(intent);
	}

	private void showToast(String str) {
		Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Stops shared sound, playback and then the stream on the port; SDK exceptions are only
	 * printed.
	 */
	public void StopRealPlay(int m_nPort) {
		try {
			IPlaySDK.PLAYStopSoundShare(m_nPort);
			IPlaySDK.PLAYStop(m_nPort);
			IPlaySDK.PLAYCloseStream(m_nPort);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A nonzero SDK return is success. Only one slot plays sound at a time: the others showing the
	 * playing icon are switched off.
	 */
	public void openSoundPort(int position) {
		boolean bSuccess = IPlaySDK.PLAYPlaySoundShare(ports[position]) == 0 ? false
				: true;
		if (bSuccess) {// 打开成功
			for (int i = 0; i < soundViews.length; i++) {
				if (i == position) {
					soundViews[i].setImageResource(R.mipmap.sound_little_play);
				} else if (soundViews[i].getResourceId() == R.mipmap.sound_little_play) {
					stopSoundPort(i);
				}
			}
			// The shared buttons are set after the loop because stopSoundPort on another slot
			// switches them back to the open state.
			btCloseSound.setVisibility(View.VISIBLE);
			btOpenSound.setVisibility(View.GONE);
		}
	}

	/**
	 * The slot's icon and the shared buttons change only if the SDK reports success.
	 */
	public void stopSoundPort(int position) {
		boolean bSuccess = IPlaySDK.PLAYStopSoundShare(ports[position]) == 0 ? false
				: true;
		if (bSuccess) {
			soundViews[position].setImageResource(R.mipmap.sound_little);
			btCloseSound.setVisibility(View.GONE);
			btOpenSound.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Opens the port's stream with 1536 * 1000 as the buffer argument, sets 4 decode threads, and
	 * starts rendering on the surface. If play fails, the stream is closed so the port is left
	 * unopened. Synchronized so that no two callers do this at once.
	 */
	public synchronized boolean StartRealPlay(SurfaceView osurface, int m_nPort) {
		if (null == osurface) {
			return false;
		}

		boolean bOpenRet = false;
		bOpenRet = IPlaySDK.PLAYOpenStream(m_nPort, null, 0, 1536 * 1000) == 0 ? false
				: true;
		IPlaySDK.PLAYSetDecodeThreadNum(m_nPort, 4);
		if (bOpenRet) {
			boolean bPlayRet = false;
			bPlayRet = IPlaySDK.PLAYPlay(m_nPort, osurface) == 0 ? false : true;
			Log.i("StartRealPlay", "StartRealPlay1");

			if (!bPlayRet) {
				IPlaySDK.PLAYCloseStream(m_nPort);
				Log.i("StartRealPlay", "StartRealPlay4");
				return false;
			}

			return true;
		} else {
			Log.i("StartRealPlay", "StartRealPlay5");
			return false;
		}
	}

	/**
	 * Stops sound for the slot, stops audio capture and closes the talk stream of the device
	 * recorded for that slot. If no talk was ever started, ret stays 0 and the icons still reset.
	 * The views change on the main thread, also when startTalk's worker thread calls this.
	 */
	private void closeTalk(final int position) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				stopSoundPort(position);
			}
		});
		IPlaySDK.PLAYCloseAudioRecord();
		int ret = 0;
		// rvi is non-null once startTalk has run.
		if (rvi != null) {
			ret = IDpsdkCore.DPSDK_CloseTalkStreamByCameralId(m_pDLLHandle,
					deviceIds.get(position), 10000);
			Log.e("stopTalk", "rvi.nReturnValue=" + rvi.nReturnValue);
		}
		if (ret != 0) {
			Log.e("stopTalk", "ret=" + ret);
			return;
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					yuyinOpening.setVisibility(View.GONE);
					yuyinCloseing.setVisibility(View.VISIBLE);
					yuyinViews[position].setImageResource(R.mipmap.yuyin);
				}
			});

		}
	}

	// 对讲
	private Return_Value_Info_t rvi;

	/**
	 * Closes talk still active on the previously selected slot, then opens talk to the device
	 * behind the selected channel.
	 */
	private void startTalk() {
		if (oldPosition != -1
				&& yuyinViews[oldPosition].getResourceId() == R.mipmap.yuyin_play) {
			closeTalk(oldPosition);
		}
		Get_TalkStream_Info_t gti = new Get_TalkStream_Info_t();
		gti.nAudioType = mAudioType;
		gti.nBitsType = mTalkBits;
		gti.nSampleType = mSampleRate;
		gti.nTalkType = 1;
		gti.nTransType = 1;
		// The device id for the channel is written into a 64-byte buffer and stored per slot so
		// closeTalk can later close talk by it.
		byte[] szDevId = new byte[64];
		IDpsdkCore.DPSDK_GetDevIdByChnId(m_pDLLHandle,
				cameraIds.get(currentPosition), szDevId);
		deviceIds.put(currentPosition, szDevId);
		gti.szCameraId = szDevId;
		rvi = new Return_Value_Info_t();
		int ret = IDpsdkCore.DPSDK_GetTalkStream(m_pDLLHandle, rvi, gti,
				fmdCallback, 10000);// 关键步骤，打开对讲
		Log.e("startTalk", "rvi.nReturnValue=" + rvi.nReturnValue + "        ret = " + ret);
		// The SDK return code goes to handler either way; handler treats 0 and 17 as started and
		// shows any other code.
		if (ret != 0) {
			if (handler != null) {
				handler.sendEmptyMessage(ret);
			}
			return;
		} else if (ret == 0 && handler != null) {
			handler.sendEmptyMessage(0);
		}
		// afInfo must be filled before audio capture opens, because the capture callback copies
		// its callback fields into every send.
		afInfo = new Audio_Fun_Info_t();
		IDpsdkCore.DPSDK_GetSdkAudioCallbackInfo(m_pDLLHandle, afInfo);
		// 采集音频到编码
		if (IPlaySDK.PLAYOpenAudioRecord(fun, 16, 8000, 1024, 0L) != 1) {
			Log.i("IPlaySDK", "PLAYOpenAudioRecord failed");
		}
	}

	/**
	 * Runs on the main thread from handler once talk starts. It turns on sound for the selected
	 * slot so the device's talk audio can be heard and marks only that slot's talk icon as active.
	 */
	public void updateView() {
		openSoundPort(currentPosition);
		yuyinOpening.setVisibility(View.VISIBLE);
		yuyinCloseing.setVisibility(View.GONE);
		for (int i = 0; i < yuyinViews.length; i++) {
			if (i == currentPosition) {
				yuyinViews[i].setImageResource(R.mipmap.yuyin_play);
			} else {
				yuyinViews[i].setImageResource(R.mipmap.yuyin);
			}
		}
	}

	/**
	 * Holds the activity through a WeakReference so queued messages do not keep it reachable.
	 */
	public static class MyHandler extends Handler {
		WeakReference<RealPlayActivity> weakReference;

		public MyHandler(RealPlayActivity activity) {
			weakReference = new WeakReference<RealPlayActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// Codes 0 and 17 both count as talk started; any other code is shown in a toast.
			if (msg.what == 0 || msg.what == 17) {
				if (weakReference != null) {
					weakReference.get().updateView();
				}
			} else {
				Toast.makeText(weakReference.get(), "对讲不支持" + msg.what,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Each open slot has its talk, if any, and its stream closed before its play port is
		// stopped.
		for (int i = 0; i < ports.length; i++) {
			if (ports[i] != null) {
				if (yuyinViews[i].getResourceId() == R.mipmap.yuyin_play) {
					closeTalk(i);
				}
				IDpsdkCore.DPSDK_CloseRealStreamBySeq(m_pDLLHandle, m_nSeq[i], mTimeOut);
				StopRealPlay(ports[i]);
				IPlaySDK.PLAYReleasePort(ports[i]);
			}
		}
		// startTalk posts only when handler is non-null, so results that arrive after destruction
		// are dropped.
		handler = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses every open port but leaves playStatus alone, so onResume can tell which slots the
		// user paused.
		for (int i = 0; i < ports.length; i++) {
			if (ports[i] != null) {
				IPlaySDK.PLAYPause(ports[i], (short) 1);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (int i = 0; i < ports.length; i++) {
			// Resuming unpauses every open port that the user has not paused.
			if (ports[i] != null && playStatus[i] == 0) {
				IPlaySDK.PLAYPause(ports[i], (short) 0);
			}
		}
	}
}
