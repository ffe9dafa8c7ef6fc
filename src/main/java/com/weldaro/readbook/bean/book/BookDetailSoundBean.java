/*
 * Models an audio list response: BaseBean plus a data payload of audio entries and a meta block
 * holding an amt count. Each audio entry mixes values filled from outside, such as audio, id, name
 * and audioTime, with fields that also have setters: first, play, pause, playAmt, startTime,
 * endTime and startX. Those setters let callers update an entry in place, for example while it is
 * playing.
 */
package com.weldaro.readbook.bean.book;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

public class BookDetailSoundBean extends BaseBean {

    private DataBean data;
    private MetaBean meta;

    public DataBean getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public static class DataBean {

        /**
         * Null or empty when there are no entries. The getter returns the list itself, so edits to
         * it or to its entries change this bean.
         */
        private List<AudiosBean> audios;

        public List<AudiosBean> getAudios() {
            return audios;
        }

        public static class AudiosBean {

            private String audio;
            private int audioTime;
            private String endTime;
            /**
             * first, pause and play are set independently. Nothing here keeps them consistent with
             * one another, so callers that flip one must update the others themselves.
             */
            private boolean first;
            private int id;
            private String name;
            private boolean pause;
            private boolean play;
            private int playAmt;
            /**
             * startTime and endTime are Strings with setters. Any text is accepted, and no
             * ordering between the two is checked.
             */
            private String startTime;
            /**
             * startX is an int with a setter, and it has no unit defined here.
             */
            private int startX;

            public String getAudio() {
                return audio;
            }

            public int getAudioTime() {
                return audioTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public boolean isFirst() {
                return first;
            }

            public void setFirst(boolean first) {
                this.first = first;
            }

            public int getId() {
                return id;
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

            public void setPlayAmt(int playAmt) {
                this.playAmt = playAmt;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public int getStartX() {
                return startX;
            }

            public void setStartX(int startX) {
                this.startX = startX;
            }
        }
    }

    public static class MetaBean {

        /**
         * amt is filled separately from the audios list, so it need not equal the list size. It
         * reads 0 when absent.
         */
        private int amt;

        public int getAmt() {
            return amt;
        }
    }
}
