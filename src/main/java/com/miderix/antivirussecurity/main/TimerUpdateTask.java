/*
 * Reads and writes minutes, seconds and timeText on the activity held by the TimerThread that
 * posts it, then shows timeText in timerText.
 */
package com.miderix.antivirussecurity.main;

/**
 * Posted through runOnUiThread, so timerText is only touched on the UI thread. It formats "mm:ss",
 * so 7 minutes and 5 seconds gives "07:05".
 */
class TimerUpdateTask implements Runnable {
	final TimerThread timer;
	
	TimerUpdateTask(TimerThread t) {
		timer = t;
	}
	
	public void run() {
		if(timer
				.activity
				.minutes <= 0) {
			timer
				.activity
				.timeText = "00:";		
		} else if ((timer
							.activity
							.minutes > 0) && (timer
															.activity
															.minutes < 10)) {
			timer
				.activity
				.timeText = "0" + timer
										.activity
										.minutes + ":";
		} else if(timer
						.activity
						.minutes >= 10) {
			timer
				.activity
				.timeText = "" + timer
									.activity
									.minutes + ":";
		}
		
		// At 59 the label shows 59, but minutes already advance and seconds become -1.
		// TimerThread's next tick adds one, so counting resumes at 0 of the new minute. For
		// example, 2 minutes 59 seconds shows "02:59", then "03:00".
		if(timer
				.activity
				.seconds < 10) {
			timer
				.activity
				.timeText += "0" + timer
										.activity
										.seconds;
		} else if((timer
							.activity
							.seconds >= 10) && (timer
															.activity
															.seconds < 59)) {
			timer
				.activity
				.timeText += "" + timer
									.activity
									.seconds;
		} else if(timer
						.activity
						.seconds == 59) {
			timer
				.activity
				.minutes++;
			timer
				.activity
				.timeText += "" + timer
									.activity
									.seconds;
			timer
				.activity
				.seconds = -1;
		}
		
		timer
			.activity
			.timerText
			.setText(timer
							.activity
							.timeText);
	}
}
