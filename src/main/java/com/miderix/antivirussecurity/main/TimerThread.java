package com.miderix.antivirussecurity.main;

/**
 * Ticks once a second until it is interrupted, which ScanActivity does when it is destroyed. It
 * first seeds minutes and seconds from timerText as "mm:ss", so "03:15" gives 3 and 15, and only
 * then starts counting.
 */
class TimerThread implements Runnable {
	final ScanActivity activity;
	
	TimerThread(ScanActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		while(true) {
			if(!activity
					.timerRunning) {
				String timeContent = activity
											.timerText
											.getText()
											.toString();
				
				if(! ("".equals(timeContent))) {
					String[] timeStrs = timeContent.split(":");
					
					activity
						.minutes = Integer
										.parseInt(timeStrs[0]);
					
					activity
						.seconds = Integer
										.parseInt(timeStrs[1]);
					
					activity
						.timerRunning = true;
				}
			}
			else {
				activity
					.seconds ++;
				
				if(activity
						.seconds >= 60) {
					// When seconds reach 60, they wrap to 0 and minutes go up by one.
					activity
						.minutes ++;
					
					activity
						.seconds = 0;
				}
				
				activity.runOnUiThread(new TimerUpdateTask(this));
			}
			
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
