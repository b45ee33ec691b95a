/*
 * The response for the live-trailer schedule, nested in three levels: a list of dates, each with a
 * list of time slots, each with a list of LiveTrailerBean items. The nested classes are static, so
 * each level can be created without an outer instance.
 */
package app.zalletix.model.javabean.liveShow;

import java.util.List;

public class LiveShowTrailerResponse {

    private List<LiveShowDateBean> liveDateList;
    /**
     * Stored as received. It is not derived from the size of liveDateList.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<LiveShowDateBean> getLiveDateList() {
        return liveDateList;
    }

    public void setLiveDateList(List<LiveShowDateBean> liveDateList) {
        this.liveDateList = liveDateList;
    }



    /**
     * One schedule day, where liveDate labels the group and liveTimeList holds the slots for that
     * day.
     */
    public  static class LiveShowDateBean{
        private String liveDate;
        private List<LiveShowTimeBean> liveTimeList;

        public String getLiveDate() {
            return liveDate;
        }

        public void setLiveDate(String liveDate) {
            this.liveDate = liveDate;
        }

        public List<LiveShowTimeBean> getLiveTimeList() {
            return liveTimeList;
        }

        public void setLiveTimeList(List<LiveShowTimeBean> liveTimeList) {
            this.liveTimeList = liveTimeList;
        }

        /**
         * One time slot within a day, holding the trailer items for liveTime.
         */
        public  static class LiveShowTimeBean{
            private List<LiveTrailerBean> liveList;
            private String liveTime;

            public List<LiveTrailerBean> getLiveList() {
                return liveList;
            }

            public void setLiveList(List<LiveTrailerBean> liveList) {
                this.liveList = liveList;
            }

            public String getLiveTime() {
                return liveTime;
            }

            public void setLiveTime(String liveTime) {
                this.liveTime = liveTime;
            }
        }
    }


}
