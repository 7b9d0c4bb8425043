// Page side of com.lorvavik.faku.bridge.WebViewJavascriptBridge. Native calls
// WebViewJavascriptBridge._handleMessageFromAndroid(json); the page answers through the
// NativeJavascriptBridge interface's handleMessage(json). A message holds handlerName, data,
// callbackId, responseId and responseData.
(function () {
    if (window.WebViewJavascriptBridge) return;
    var handlers = {}, callbacks = {}, uid = 0, defaultHandler = null;

    function send(message, callback) {
        if (callback) {
            message.callbackId = 'js_cb_' + (++uid);
            callbacks[message.callbackId] = callback;
        }
        window.NativeJavascriptBridge.handleMessage(JSON.stringify(message));
    }

    window.WebViewJavascriptBridge = {
        // Handles native messages that name no handler.
        init: function (handler) { defaultHandler = handler; },
        registerHandler: function (name, handler) { handlers[name] = handler; },
        callHandler: function (name, data, callback) { send({handlerName: name, data: data}, callback); },
        send: function (data, callback) { send({data: data}, callback); },
        _handleMessageFromAndroid: function (json) {
            var message = JSON.parse(json);
            if (message.responseId) {
                var callback = callbacks[message.responseId];
                delete callbacks[message.responseId];
                if (callback) callback(message.responseData);
                return;
            }
            var respond = function (data) {
                if (message.callbackId) send({responseId: message.callbackId, responseData: data});
            };
            var handler = message.handlerName ? handlers[message.handlerName] : defaultHandler;
            if (!handler) {
                console.log('WebViewJavascriptBridge: no handler for ' + message.handlerName);
                return;
            }
            try {
                handler(message.data, respond);
            } catch (e) {
                console.log('WebViewJavascriptBridge: handler error ' + e);
            }
        }
    };

    var ready = document.createEvent('Events');
    ready.initEvent('WebViewJavascriptBridgeReady');
    ready.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(ready);
})();
