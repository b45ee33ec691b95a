package app.zalletix.view.newrecyclerview.adapter.viewholder;

public class NewsArrivalHolder {
}
