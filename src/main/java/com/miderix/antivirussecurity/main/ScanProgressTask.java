/*
 * Works only through state on the object four parents up from the loop. It reads progressText,
 * writes countText, and builds the label in timerText from minutes and seconds, changing them at
 * the minute boundary.
 */
package com.miderix.antivirussecurity.main;

/**
 * Refreshes the detection count and the elapsed-time label on the screen reached through the
 * loop.parent chain.
 */
class ScanProgressTask implements Runnable {
	final ScanProgressLoop loop;
	
	ScanProgressTask(ScanProgressLoop loop) {
		this.loop = loop;
	}
	
	public void run() {
		String contentStr = loop
			.parent.parent.parent.parent
			.progressText.getText().toString();
		
		// Skipped while the progress text is empty or "...", since only the "done / total" form,
		// such as "3 / 10", splits into two numbers. The count shown is the size of items, not a
		// value taken from that text.
		if( (!"".equals(contentStr)) && (!contentStr.equals("...")) ) {
			String[] contentStrings = contentStr.split(" / ");
			int p = (Integer.parseInt(contentStrings[0]) * 100) / Integer.parseInt(contentStrings[1]);
			
			// Update the detection count. 
			loop
				.parent.parent.parent.parent
				.countText.setText("" + loop
										.parent.parent.parent.parent
										.items.size());
		}
		
		// Update timer
		if(loop
				.parent.parent.parent.parent
				.minutes <= 0) { 
			// Minutes become a prefix with a colon. Zero or less gives "00:", 1 to 9 get a leading
			// zero (7 gives "07:"), and 10 or more are used as is.
			loop
				.parent.parent.parent.parent
				.timeText = "00:";
		} else if((loop
						.parent.parent.parent.parent
						.minutes > 0) && (loop
												.parent.parent.parent.parent
												.minutes < 10)) {
			loop
				.parent.parent.parent.parent
				.timeText = "0" + loop
										.parent.parent.parent.parent
										.minutes + ":";
		} else if (loop
						.parent.parent.parent.parent
						.minutes >= 10) {
			loop
				.parent.parent.parent.parent
				.timeText = "" + loop
										.parent.parent.parent.parent
										.minutes + ":";
		}
		
		// Seconds below 10 get a leading zero. At 59 the label shows 59, but minutes already
		// advance and seconds become -1, so a later increment of one gives 0. For example, 4
		// minutes 59 seconds shows "04:59" and leaves minutes 5, seconds -1.
		if(loop
				.parent.parent.parent.parent
				.seconds < 10) {
			loop
				.parent.parent.parent.parent
				.timeText += "0" + loop
									.parent.parent.parent.parent
									.seconds;
		} else if((loop
							.parent.parent.parent.parent
							.seconds >= 10) && (loop
														.parent.parent.parent.parent
														.seconds < 59)) {
			loop
				.parent.parent.parent.parent
				.timeText += "" + loop
									.parent.parent.parent.parent
									.seconds;
		} else if (loop
						.parent.parent.parent.parent
						.seconds == 59) {
			loop	
				.parent.parent.parent.parent
				.minutes ++;
			
			loop
				.parent.parent.parent.parent
				.timeText += "" + loop
										.parent.parent.parent.parent
										.seconds;
			
			loop
				.parent.parent.parent.parent
				.seconds = -1;
		}
			
		
		
		// The label is written only once both halves are built.
		loop
			.parent.parent.parent.parent
			.timerText
			.setText(loop
							.parent.parent.parent.parent
							.timeText);
	}
}
