/*
 * The outer class has no fields of its own. It only nests DataBean and its AudiosBean, which
 * repeats part of the audio entry from BookDetailSoundBean.
 */
package com.weldaro.readbook.bean.book;

public class BookJustReadingBean {

    public static class DataBean {

        /**
         * Unlike BookDetailSoundBean's AudiosBean, this has no audio URL, id or endTime. playAmt
         * and startTime have no setters here, so only first, pause, play and startX can change
         * after filling.
         */
        public static class AudiosBean {

            /**
             * audioTime is an int with no unit enforced here, and it reads 0 when absent.
             */
            private int audioTime;
            private boolean first;
            private String name;
            private boolean pause;
            private boolean play;
            private int playAmt;
            private String startTime;
            private int startX;

            public int getAudioTime() {
                return audioTime;
            }

            public boolean isFirst() {
                return first;
            }

            public void setFirst(boolean first) {
                this.first = first;
            }

            public String getName() {
                return name;
            }

            public boolean isPause() {
                return pause;
            }

            public void setPause(boolean pause) {
                this.pause = pause;
            }

            public boolean isPlay() {
                return play;
            }

            public void setPlay(boolean play) {
                this.play = play;
            }

            public int getPlayAmt() {
                return playAmt;
            }

            public String getStartTime() {
                return startTime;
            }

            public int getStartX() {
                return startX;
            }

            public void setStartX(int startX) {
                this.startX = startX;
            }
        }
    }
}
