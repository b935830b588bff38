// Stand-in mail adapter for Parse Server: there is no mail server here, so each mail
// (plain sendMail or a password reset) is appended as one JSON line to the file named by
// the "file" option. Written for the local backend in backend/; not a real mailer.
'use strict';
const fs = require('fs');
const path = require('path');

module.exports = function FileMailAdapter(options) {
  const file = (options && options.file) || 'mail.jsonl';
  fs.mkdirSync(path.dirname(path.resolve(file)), { recursive: true });

  function append(mail) {
    fs.appendFileSync(file, JSON.stringify(Object.assign({ time: new Date().toISOString() }, mail)) + '\n');
    return Promise.resolve();
  }

  return {
    sendMail: ({ to, subject, text }) => append({ kind: 'mail', to, subject, text }),
    sendPasswordResetEmail: ({ link, appName, user }) =>
      append({ kind: 'passwordReset', to: user.get('email'), username: user.get('username'), appName, link }),
    sendVerificationEmail: ({ link, appName, user }) =>
      append({ kind: 'verification', to: user.get('email'), username: user.get('username'), appName, link }),
  };
};
