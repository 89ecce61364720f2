/*
 * A thread meant for use as a shutdown hook: it flushes and closes the log stream that
 * RegisterToolkit hands out, if there is one.
 */
package com.ixnelix.registertoolkit.register;

import java.io.PrintStream;

/**
 * 关闭钩子 (ShutdownHook)
 * 1. 虚拟机退出时刷新并关闭日志文件
 */
class ShutdownHook extends Thread {
	
	public void run(){
		PrintStream out = RegisterToolkit.accessFileStdOut();
		if(out != null){
			out.flush();
			out.close();
		}
	}
}
