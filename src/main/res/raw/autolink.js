String.prototype.autoLink = function() {
    var pattern = /(^|[\s>])((https?:\/\/|www\.)[^\s<]+)/gi;
    return this.replace(pattern, function(match, lead, url) {
        var href = url.indexOf("http") === 0 ? url : "http://" + url;
        return lead + "<a href=\"" + href + "\">" + url + "</a>";
    });
};
