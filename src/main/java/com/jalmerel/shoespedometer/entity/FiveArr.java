/*
 * Groups eight integer counters keyed by the numbered categories in the field comments. The
 * constructor assigns every field by parameter name, so the argument order matters only at the
 * call site.
 */
package com.jalmerel.shoespedometer.entity;

public class FiveArr {
	public int font;//1脚尖
	public int back;//2脚后跟
	public int inner;//3内
	public int outer;//4外
	public int run;//5跑
	public int step;//6走
	public int all;//7全部
	public int normal;//8未知
	
	public FiveArr(){}
	
	public FiveArr(int font,int back,int inner,int outer,int run,int step,int all,int normal) {
		this.font=font;
		this.all=all;
		this.back=back;
		this.inner=inner;
		this.normal=normal;
		this.outer=outer;
		this.run=run;
		this.step=step;
	}

}
